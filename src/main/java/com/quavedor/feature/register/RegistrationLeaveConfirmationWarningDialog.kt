/*
 * Asks the user to confirm leaving registration. Confirm tells the host activity to leave with
 * hasProgress true; cancel just closes the dialog.
 */
package com.quavedor.feature.register

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import ui.DialogBuilder
import app.di.StringResources

class RegistrationLeaveConfirmationWarningDialog : AppCompatDialogFragment() {

    companion object Factory {
        fun create() = RegistrationLeaveConfirmationWarningDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The host activity must implement RegistrationLeaveListener or the cast throws; it is
        // read in onCreateDialog, so a recreated dialog uses the current activity.
        val listener = activity as RegistrationLeaveListener

        return DialogBuilder(requireContext())
            .title(StringResources.registration__cancel__title)
            .message(StringResources.registration__cancel__message)
            .negativeButton(StringResources.ui_alert_action__cancel, null)
            .positiveButton(StringResources.ui_alert_action__confirm) { _, _ ->
                listener.onLeaveConfirmed(true)
            }
            .create()
    }

    /**
     * Implemented by RegisterActivity, which logs the cancel and finishes.
     */
    interface RegistrationLeaveListener {
        fun onLeaveConfirmed(hasProgress: Boolean)
    }
}
