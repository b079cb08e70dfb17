/*
 * Shows an update-required alert and, once it is dismissed by any means, opens the stored update
 * URL in a custom tab. It then finishes this activity along with the ones below it that share its
 * affinity, and kills the process. newInstance puts the URL in the arguments bundle, which
 * survives fragment recreation.
 */
package app.di.context

import android.content.DialogInterface
import android.os.Bundle
import android.os.Process
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import app.di.StringResources
import customtabs.CloseIconType
import customtabs.openCustomTab
import ui.DialogBuilder

class AppUpdateRequiredDialog : AppCompatDialogFragment() {

     companion object {
         val tag: String = AppUpdateRequiredDialog::class.java.name

         fun newInstance(updateUrl: String): AppUpdateRequiredDialog {
            return AppUpdateRequiredDialog().apply {
                arguments = bundleOf("key:url" to updateUrl)
            }
        }

    }

    /**
     * Throws if the fragment was created without newInstance, which is the only place that sets
     * this key.
     */
    private val updateUrl by lazy { requireNotNull(requireArguments().getString("key:url")) }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        openStore()
        requireActivity().finishAffinity()
        Process.killProcess(Process.myPid())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return DialogBuilder(requireContext())
            .setTitle(StringResources.alert__app_update_required__title)
            .setMessage(StringResources.alert__app_update_required__message)
            .setPositiveButton(StringResources.ui_alert_action__ok, null)
            .create()
    }

    private fun openStore() {
        requireContext().openCustomTab(updateUrl, CloseIconType.X)
    }

}
