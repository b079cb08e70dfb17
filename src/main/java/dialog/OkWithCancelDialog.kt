/*
 * Shows a two-button confirmation whose title, optional message, button labels, optional
 * Parcelable payload and request code travel in the fragment arguments written by the companion
 * factories. The click handlers and onCancel all hand the request code and payload to one
 * listener, looked up anew on each event, so the receiver can tell which dialog answered and with
 * what data. Cancelling counts as a negative answer, so every close of the dialog produces exactly
 * one callback.
 */
package dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import app.di.StringResources
import app.extensions.requireParcelable
import app.resources.StringIds
import com.quavedor.common.MessageConstructable
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class OkWithCancelDialog : AppCompatDialogFragment() {
    /** The listener under the short name the benefit card and subscription screens implement. */
    interface Listener : OkWithCancelDialogListener

    /**
     * Both callbacks have empty default bodies, so an implementer overrides only the answer it
     * needs.
     */
    interface OkWithCancelDialogListener {
        fun onPositive(requestCode: Int, payload: Parcelable?) {
        }

        fun onNegative(requestCode: Int, payload: Parcelable?) {
        }
    }

    companion object Factory {
        /** Creates an instance of [OkWithCancelDialog]. */
        fun create(
            title: MessageConstructable,
            message: MessageConstructable?,
            positiveButton: MessageConstructable = MessageConstructable.Res(
                StringResources.global__button__ok
            ),
            negativeButton: MessageConstructable = MessageConstructable.Res(
                StringIds.ui_alert_action__cancel
            ),
            payload: Parcelable? = null,
            requestCode: Int = -1
        ): OkWithCancelDialog {
            return OkWithCancelDialog().apply {
                // A null message or payload goes into the bundle as a null entry, which the
                // nullable readers below give back as null.
                arguments = bundleOf(
                    KEY_TITLE to title,
                    KEY_MESSAGE to message,
                    KEY_POSITIVE to positiveButton,
                    KEY_NEGATIVE to negativeButton,
                    KEY_PAYLOAD to payload,
                    KEY_REQUEST_CODE to requestCode
                )
            }
        }

        /** Creates an instance of [OkWithCancelDialog] from string resource IDs.
         */
        fun createFromResources(
            title: Int,
            message: Int?,
            positiveButton: Int = StringResources.global__button__ok,
            negativeButton: Int = StringIds.ui_alert_action__cancel,
            payload: Parcelable? = null,
            requestCode: Int = -1
        ): OkWithCancelDialog = create(
            title = MessageConstructable.Res(title),
            message = message?.run { MessageConstructable.Res(this) },
            positiveButton = MessageConstructable.Res(positiveButton),
            negativeButton = MessageConstructable.Res(negativeButton),
            payload = payload,
            requestCode = requestCode
        )

        /**
         * Each key here must match both the bundle in create and its lazy reader.
         */
        private const val KEY_TITLE = "key:title"
        private const val KEY_MESSAGE = "key:message"
        private const val KEY_POSITIVE = "key:positive"
        private const val KEY_NEGATIVE = "key:negative"
        private const val KEY_PAYLOAD = "key:payload"
        private const val KEY_REQUEST_CODE = "key:request_code"
    }

    private val title: MessageConstructable by lazy {
        requireArguments().requireParcelable(KEY_TITLE) as MessageConstructable
    }

    /**
     * Read without requireParcelable so a null message stays null and setMessage receives null,
     * leaving the dialog without message text.
     */
    private val message: MessageConstructable? by lazy {
        requireArguments().getParcelable(KEY_MESSAGE)
    }

    private val positiveButton: MessageConstructable by lazy {
        requireArguments().requireParcelable(KEY_POSITIVE) as MessageConstructable
    }

    private val negativeButton: MessageConstructable by lazy {
        requireArguments().requireParcelable(KEY_NEGATIVE) as MessageConstructable
    }

    /**
     * The payload comes back as the same value on every callback, whichever button or cancel
     * produced it.
     */
    private val payload: Parcelable? by lazy {
        requireArguments().getParcelable(KEY_PAYLOAD)
    }

    private val requestCode: Int by lazy {
        requireArguments().getInt(KEY_REQUEST_CODE)
    }

    // Parent fragment if it listens, otherwise the hosting activity
    private val listener: OkWithCancelDialogListener
        get() = parentFragment as? OkWithCancelDialogListener
            ?: activity as OkWithCancelDialogListener

    /**
     * If neither the parent fragment nor the activity implements the listener, the cast on
     * activity throws at the moment of the click.
     */
    private fun onPositiveClick(di: DialogInterface, i: Int) {
        listener.onPositive(requestCode, payload)
    }

    private fun onNegativeClick(di: DialogInterface, i: Int) {
        listener.onNegative(requestCode, payload)
    }

    /**
     * Button labels are resolved from the stored values each time the dialog is built, so the
     * factory defaults apply unless the caller passed others.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(title.resolve(requireContext()))
            .setMessage(message?.resolve(requireContext()))
            .setPositiveButton(positiveButton.resolve(requireContext())) { di, i -> onPositiveClick(di, i) }
            .setNegativeButton(negativeButton.resolve(requireContext())) { di, i -> onNegativeClick(di, i) }
            .create()
    }

    /**
     * Button clicks dismiss without cancelling, so onNegative is reported once, either from the
     * negative button or from here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener.onNegative(requestCode, payload)
    }
}
