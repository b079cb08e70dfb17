/*
 * Asks the user to confirm deleting a photo and, on Delete, hands the photo's URI back to the
 * parent fragment through UriPickListener. newInstance keeps the URI in the arguments so it
 * survives the dialog being recreated. Cancel only dismisses the dialog.
 */
package com.quavedor.feature.reportproblem

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import app.extensions.requireParcelable
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.di.StringResources
import app.di.reportproblem.UriPickListener

private const val KEY_PHOTO_URI = "key:photo_uri"

class RemovePhotoConfirmationDialog : AppCompatDialogFragment() {

    private val photoUri: Uri by lazy {
        requireArguments().requireParcelable(KEY_PHOTO_URI) as Uri
    }
    /**
     * The parent is looked up on each access, so the dialog must be shown as a child of a fragment
     * that implements UriPickListener, or the cast throws.
     */
    private val removePhotoListener: UriPickListener
        get() = parentFragment as UriPickListener

    companion object {
        fun newInstance(uri: Uri): RemovePhotoConfirmationDialog {
            val dialog = RemovePhotoConfirmationDialog()
            dialog.arguments = bundleOf(
                KEY_PHOTO_URI to uri
            )
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setMessage(StringResources.report_problem__delete_confirmation)
            .setNegativeButton(StringResources.ui_alert_action__cancel, null)
            .setPositiveButton(
                StringResources.ui_alert_action__delete
            ) { _, _ ->
                removePhotoListener.onUriPicked(photoUri)
            }.create()
    }
}
