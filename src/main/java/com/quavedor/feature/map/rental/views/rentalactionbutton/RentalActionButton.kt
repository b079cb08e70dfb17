/*
 * A base button for a rental action that gates each tap behind a valid user session and an
 * optional confirmation dialog. Without a valid session, a tap launches the slide deck. With one,
 * the tap either emits straight into clicks or shows a Material dialog whose positive button emits
 * into clicks. Subclasses supply the string resource IDs. Each text is resolved lazily from the
 * context on first use and then stays fixed. The observable dialog field and onDetachedFromWindow
 * keep at most one dialog held, and that dialog is dismissed when the view detaches.
 */
package com.quavedor.feature.map.rental.views.rentalactionbutton

import app.activity.SlideDeckLauncher
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import auth2.UserSessionState
import app.extensions.findActivity
import extensions.isActive
import kotlin.properties.Delegates
import app.di.StringResources
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.Lazy
import io.reactivex.subjects.PublishSubject

abstract class RentalActionButton<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) :
    RentalActionButtonView<T>(context, attrs) {
    /**
     * Both fields must be injected before the first tap, because onRentalActionClicked reads them
     * and an unset lateinit property throws.
     */
    lateinit var userSessionStateRepository: UserSessionState
    lateinit var onboardingCoordinator: Lazy<SlideDeckLauncher>

    override val clicks: PublishSubject<Unit> = PublishSubject.create()

    @get:StringRes protected abstract val confirmationTitleRes: Int
    @get:StringRes protected open val cancelRes: Int
        get() = StringResources.confirmation__cancel_optional

    @get:StringRes protected abstract val messageRes: Int
    @get:StringRes protected abstract val confirmRes: Int

    private val confirmationTitle by lazy { context.getString(confirmationTitleRes) }
    private val message by lazy { context.getString(messageRes) }

    // Blank button labels fall back to the generic alert labels
    private val confirm by lazy {
        val resolvedLabel = context.getString(confirmRes)

        if (resolvedLabel.isBlank()) {
            context.getString(StringResources.ui_alert_action__ok)
        } else {
            resolvedLabel
        }
    }
    private val cancel by lazy {
        val resolvedLabel = context.getString(cancelRes)

        if (resolvedLabel.isBlank()) {
            context.getString(StringResources.ui_alert_action__cancel)
        } else {
            resolvedLabel
        }
    }

    // Replacing the dialog dismisses the previous one
    private var confirmationDialog: AlertDialog? by Delegates.observable<AlertDialog?>(null) { _, old, _ ->
        old?.dismiss()
    }

    init {
        setOnClickListener { view ->
            onViewClicked(view)
        }
    }

    private fun onViewClicked(view: View) = onRentalActionClicked()

    private fun onConfirmClicked(dialog: DialogInterface, which: Int) {
        clicks.onNext(Unit)
    }

    private fun onRentalActionClicked() {
        when {
            userSessionStateRepository.isValid() -> when {
                // The dialog is skipped only when the title and message are both empty. A title
                // that is blank but not empty still shows a dialog, with null passed as its title.
                confirmationTitle.isEmpty() -> when {
                    message.isEmpty() -> clicks.onNext(Unit)
                    else -> showConfirmationDialog()
                }
                else -> showConfirmationDialog()
            }
            else -> onboardingCoordinator.get().launchSlideDeck()
        }
    }

    private fun showConfirmationDialog() {
        // Blank text is passed to the builder as null instead of as whitespace.
        val dialogTitle: String? = confirmationTitle.isBlank().run {
            when (this) {
                true -> null
                else -> confirmationTitle
            }
        }
        val dialogMessage: String? = message.isBlank().run {
            when (this) {
                true -> null
                else -> message
            }
        }

        // When isActive(findActivity()) is false, no dialog is shown. Assigning null here still
        // dismisses any earlier dialog through the observable delegate.
        confirmationDialog = when {
            isActive(findActivity()) ->
                MaterialAlertDialogBuilder(context).setTitle(dialogTitle)
                    .setMessage(dialogMessage)
                    .apply {
                        setPositiveButton(confirm, this@RentalActionButton::onConfirmClicked)
                        setNegativeButton(cancel, null)
                    }
                    .show()
            else -> null
        }
    }

    /**
     * Dismisses any open dialog so that it does not outlive the detached button.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        confirmationDialog?.dismiss()
    }
}
