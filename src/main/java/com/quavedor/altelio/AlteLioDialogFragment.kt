/*
 * Shows a non-cancelable dialog that asks for a parking photo for one rental and uploads it. A
 * child CameraFragment takes the photo, and its result comes back through onCameraImageResult.
 * That result goes to AlteLioUploadViewModel.submitPhoto along with the rentalId from the
 * arguments. The dialog watches the view model's state to show or dismiss a progress dialog, show
 * a one-time error, or close itself on success. Unless a resource flag forbids skipping, the user
 * can skip after confirming in an OkWithCancelDialog, whose positive answer dismisses this dialog.
 */
package com.quavedor.altelio

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import app.camera.CameraFragment
import app.camera.PhotoRequestCameraListener
import com.quavedor.common.MessageConstructable
import com.quavedor.common.error.ErrorHandler
import altelio.ui.AlteLioRequestBinding
import dialog.OkWithCancelDialog
import dialog.OkWithCancelDialog.OkWithCancelDialogListener
import dialog.ProgressDialog
import dialog.replace
import extensions.requireString
import altelio.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class AlteLioDialogFragment : AppCompatDialogFragment(), ErrorHandler, OkWithCancelDialogListener,
    PhotoRequestCameraListener  {



    companion object {
        const val KEY_RENTAL_ID = "key:rental_id"
        const val TAG = "fragment:parking_photo_request"

        /**
         * The rental id travels in the arguments bundle, so it survives recreation; rentalId reads
         * it lazily on first use.
         */
        fun newInstance(rentalId: String) = AlteLioDialogFragment().apply {
            arguments = bundleOf(KEY_RENTAL_ID to rentalId)
        }
    }

    /**
     * The factory hands the view model a SavedStateHandle, and viewModels scopes it to this
     * fragment, so upload state outlives configuration changes.
     */
    private val viewModel by viewModels<AlteLioUploadViewModel> { ViewModelFactory(this) }
    private val rentalId by lazy {
        requireArguments().requireString(KEY_RENTAL_ID)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses and outside taps cannot close the dialog; only a successful upload or a
        // confirmed skip closes it.
        isCancelable = false

        // After recreation the fragment manager restores the child itself, so adding it again
        // would leave two fragments under TAG.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                add(CameraFragment.newInstance(901), TAG)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val binding = AlteLioRequestBinding.inflate(layoutInflater)

        binding.takePhotoButton.setOnClickListener(::onTakePhotoClicked)

        // When this flag is true, skipping is not offered: the button is hidden and gets no
        // listener.
        if (binding.endWithoutPhotoButton.resources.getBoolean(R.bool.compulsory_parking_photo)) {
            binding.endWithoutPhotoButton.visibility = View.GONE
        } else {
            binding.endWithoutPhotoButton.setOnClickListener(::onSkipClicked)
            binding.endWithoutPhotoButton.visibility = View.VISIBLE
        }

        viewModel.state.observe(this) {

            when(it) {
                is AlteLioUploadViewModel.UploadState.Idle -> {
                    ProgressDialog.factory.dismissFragment(childFragmentManager)
                    // contentIfNotHandled hands out the error once, so redelivering Idle after
                    // recreation does not show it again.
                    it.error?.contentIfNotHandled?.let { e ->
                        showError(e)
                    }
                }
                AlteLioUploadViewModel.UploadState.InProgress -> {
                    // Replacing under one tag keeps repeated InProgress states from stacking
                    // progress dialogs.
                    ProgressDialog.factory.create(null, MessageConstructable.Res(R.string.parking_photo__upload)).replace(childFragmentManager,
                        ProgressDialog.factory.TAG)
                }
                AlteLioUploadViewModel.UploadState.Success -> {
                    ProgressDialog.factory.dismissFragment(childFragmentManager)
                    dismiss()
                }
            }
        }

        return MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .create()
    }

    private fun onSkipClicked(view: View) {
        OkWithCancelDialog.create(MessageConstructable.Res(R.string.alert__skip_parking_photo__title), MessageConstructable.Res(R.string.alert__skip_parking_photo__message),
            MessageConstructable.Res(R.string.ui_alert_action__ok), MessageConstructable.Res(R.string.ui_alert_action__cancel)).replace(childFragmentManager, "fragment:confirm_leave")
    }

    override fun onCameraImageResult(requestCode: Int, resultUri: Uri) {
        viewModel.submitPhoto(rentalId, resultUri)
    }

    /**
     * If no CameraFragment is found under TAG, the tap does nothing.
     */
    private fun onTakePhotoClicked(view: View) {
        (childFragmentManager.findFragmentByTag(TAG) as? CameraFragment)?.openCamera("parking_photo")
    }

    /**
     * Neither requestCode nor payload is checked, so any positive answer from a child
     * OkWithCancelDialog dismisses this dialog.
     */
    override fun onPositive(requestCode: Int, payload: Parcelable?) {
        dismiss()
    }
}
