/*
 * Describes as plain data each way an error can be shown: parcelable dialogs, a snackbar, a bottom
 * bar, a caller-built dialog, or a location settings prompt. Texts are MessageConstructable
 * values, and the Int constructors wrap string resource ids in MessageConstructable.Res. Action
 * variants pair a button label with its click handler.
 */
package com.quavedor.common.error

import android.app.PendingIntent
import android.os.Parcelable
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialogFragment
import resources.ids.BottomBarView
import com.quavedor.bottombar.CountdownButton
import com.quavedor.common.MessageConstructable
import com.google.android.material.snackbar.Snackbar
import app.ui.ErrorDialog
import kotlinx.parcelize.Parcelize

sealed class UiError {

    sealed class Dialog : UiError(), Parcelable {

        @Parcelize
        data class Simple(val displayTitle: MessageConstructable, val displayMessage: MessageConstructable) : Dialog() {

            /**
             * Internal, so only this module can build a dialog straight from two resource ids.
             */
            internal constructor(@StringRes displayTitleRes: Int, @StringRes displayMessageRes: Int) : this(MessageConstructable.Res(displayTitleRes), MessageConstructable.Res(displayMessageRes))
        }

        @Parcelize
        data class SimpleList(val displayTitle: MessageConstructable, val displayMessage: List<MessageConstructable>) : Dialog() {

            /**
             * Ids are wrapped in list order; an empty list gives a dialog with no message lines.
             */
            internal constructor(@StringRes displayTitleRes: Int, @StringRes messagesRes: List<Int>) : this(displayTitle = MessageConstructable.Res(displayTitleRes), displayMessage = messagesRes.map { MessageConstructable.Res(it) })
        }
    }

    sealed class Action {
        data class DefaultAction(val actionButton: MessageConstructable, val action: View.OnClickListener) : Action() {
            override fun toString() = "Default(actionButton=$actionButton, action=$action)"
        }

        /**
         * The handler is passed the CountdownButton it is attached to.
         */
        data class CountdownAction(val actionButton: MessageConstructable, val action: (button: CountdownButton) -> Unit) : Action() {
            override fun toString() = "Countdown(actionButton=$actionButton, action=$action)"
        }
    }

    /**
     * Defaults give a long, user-dismissible snackbar with no action; only a DefaultAction fits
     * here, not a countdown one.
     */
    data class Snackbar2(
        val displayMessage: MessageConstructable,
        val length: Int = Snackbar.LENGTH_LONG,
        val action: Action.DefaultAction? = null,
        val dismissibleByUser: Boolean = true,
    ) : UiError() {
        /**
         * Builds the snackbar from one resource id, keeping every other default.
         */
        constructor(@StringRes displayMessageRes: Int) : this(displayMessage = MessageConstructable.Res(displayMessageRes))

        override fun toString() =
            "Snackbar(displayMessage=$displayMessage, length=$length, action=$action, dismissibleByUser=$dismissibleByUser)"
    }

    /**
     * Message, action and severity may each be null; the action may be either Action variant.
     */
    data class BottomBar(
        val displayTitle: MessageConstructable,
        val displayMessage: MessageConstructable?,
        val action: Action?,
        val severity: BottomBarView.Severity?
    ) : UiError()

    /**
     * The lambda builds the dialog on demand; T must be both an AppCompatDialogFragment and an
     * ErrorDialog, the same type DialogDismiss requires.
     */
    data class CustomDialog<T>(val dialogFactory: () -> T) : UiError() where T: AppCompatDialogFragment, T: ErrorDialog

    data class LocationSettingsInadequate(val pendingIntent: PendingIntent) : UiError()
}
