/*
 * Shows a Material alert dialog and reports the user's choice to a host that implements
 * NewSystemDialogListener. newInstance stores the title and message in the arguments bundle, and
 * the lazy fields read them back from it. The host is the parent fragment when that fragment
 * implements the listener, and otherwise the activity. Confirming calls onConfirm, and any
 * dismissal outside a configuration change calls onDismissed.
 */
package app.map.di

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import com.quavedor.feature.map.rental.views.rentalactionbutton.DialogContent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.di.StringResources

class RentalDialogFragment : AppCompatDialogFragment() {

    private val title by lazy { requireArguments().getString("title") }
    private val message by lazy { requireArguments().getString("message") }

    /**
     * The host is looked up on every access, not cached. If the activity is the fallback and does
     * not implement the listener, the cast throws.
     */
    private val dialogListener: NewSystemDialogListener
        get() = (parentFragment as? NewSystemDialogListener) ?: (activity as NewSystemDialogListener)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(StringResources.ui_alert_action__confirm) { dialogInterface, i ->
                dialogListener.onConfirm()
            }
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The positive button also dismisses the dialog, so a confirm is followed by onDismissed.
        // A rotation does not trigger onDismissed.
        if (activity?.isChangingConfigurations != true) {
            dialogListener.onDismissed()
        }
    }

    companion object {
        fun newInstance(dialogContent: DialogContent) = RentalDialogFragment().apply {
            arguments = bundleOf(
                "title" to dialogContent.title,
                "message" to dialogContent.message
            )
        }
    }
}
