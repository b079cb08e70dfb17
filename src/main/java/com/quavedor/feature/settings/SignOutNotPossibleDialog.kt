/*
 * Shows a single-button alert saying sign-out is not possible, and passes no listener to its OK
 * button.
 */
package com.quavedor.feature.settings

import ui.DialogBuilder
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import app.di.StringResources

class SignOutNotPossibleDialog : AppCompatDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DialogBuilder(requireContext())
            .title(StringResources.alert__sign_out_not_possible__title)
            .message(StringResources.alert__sign_out_not_possible__message)
            .positiveButton(StringResources.ui_alert_action__ok, null)
            .create()
    }

    companion object {
        /**
         * Fully qualified class name, available as the tag when this dialog is shown through a
         * fragment manager.
         */
        val TAG = SignOutNotPossibleDialog::class.java.name
    }
}
