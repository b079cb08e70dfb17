/*
 * Shows an alert whose three exits, cancelling by back or outside touch, the cancel button, and
 * the OK button (after opening this app's system details settings), each call applyRequestId with
 * the parent fragment. The FragmentRequestState is written into the instance state bundle and read
 * back when the dialog is recreated.
 */
package app.location2

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import app.di.StringResources
import app.ui.ErrorDialog
import app.ui.FragmentRequestState
import ui.DialogBuilder

/**
 * Dialog warning the user that a permission required for location updates
 * has been denied.
 */
class LocationPermissionDeniedDialog : AppCompatDialogFragment(), ErrorDialog {

    companion object

    private val stateHelper = FragmentRequestState()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The bundle is null on first creation, so restoring happens only when the dialog is
        // recreated.
        if (savedInstanceState != null) {
            stateHelper.restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateHelper.saveState(outState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return DialogBuilder(requireContext())
            .setTitle(LocationStrings.alert__location_error__authorization_denied__title)
            .setMessage(LocationStrings.alert__location_error__authorization_denied__message)
            .setNegativeButton(StringResources.ui_alert_action__cancel, ::onCancelButtonClicked)
            .setPositiveButton(StringResources.global__button__ok, ::onSettingsButtonClicked)
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Button clicks dismiss the dialog rather than cancel it, so this runs only for back or
        // outside touches and does not double up with the button handlers.
        stateHelper.applyRequestId(parentFragment)
    }

    private fun onCancelButtonClicked(dialog: DialogInterface, which: Int) {
        stateHelper.applyRequestId(parentFragment)
    }

    private fun onSettingsButtonClicked(dialog: DialogInterface, which: Int) {
        val appSettingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package scheme with this app's package name points the settings screen at this app's
        // own details page.
        appSettingsIntent.data = Uri.fromParts("package", requireContext().packageName, null)
        startActivity(appSettingsIntent)
        stateHelper.applyRequestId(parentFragment)
    }
}
