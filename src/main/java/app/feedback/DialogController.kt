/*
 * Shows at most one alert dialog at a time. It skips rebuilding when the same title and message
 * are requested again and the last dialog is still weakly referenced. Both an explicit dismiss and
 * the dialog's own dismiss listener clear the remembered text and reference, so the next show call
 * builds a fresh dialog.
 */
package app.feedback

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.di.StringResources
import app.extensions.findActivity
import app.extensions.weakReference
import ui.DialogBuilder

internal class DialogController {
    private var lastMessage: String? = null
    private var dialogWeakReference: AlertDialog? by weakReference(null)

    private fun clearState() {
        lastMessage = null
        dialogWeakReference = null
    }

    private fun handleDismiss(onDismiss: () -> Unit, di: DialogInterface) {
        clearState()
        onDismiss()
    }

    fun dismiss() {
        dialogWeakReference?.dismiss()
        clearState()
    }

    fun show(view: View, title: String, message: String?, onDismiss: () -> Unit) {
        val dialogRef = dialogWeakReference
        // A null message is concatenated as the text "null", so "Error" + null gives "Errornull".
        val combined = title + message
        // Only rebuild the dialog when the text changed or the previous dialog is gone
        if (lastMessage != combined || dialogRef == null) {
            // The dialog is only built when the view's activity is found and is neither finishing
            // nor destroyed. Otherwise the reference becomes null, so the next call retries even
            // with the same text.
            val activityUsable = view.findActivity()?.let { !it.isFinishing && !it.isDestroyed } == true
            dialogWeakReference = if (activityUsable) {
                val dialog =
                    DialogBuilder(view.context).setTitle(title)
                        .setMessage(message)
                // State is cleared before the caller's callback runs, so that callback can safely
                // call show again.
                dialog.setOnDismissListener {
                    handleDismiss(onDismiss, it)
                }
                dialog.setPositiveButton(
                    StringResources.ui_alert_action__ok,
                    null
                )
                dialog.create().also { it.show() }
            } else {
                null
            }
            lastMessage = combined
        }
    }
}
