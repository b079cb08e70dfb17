/*
 * Shows a UiError.Dialog as an alert with a title, a message and a single OK button, and tells the
 * parent fragment when the user confirms or cancels. The error comes in as a parcelable argument
 * set by newInstance and is read lazily once the dialog is built. The FragmentRequestState
 * receives the parent fragment on OK or cancel, and it is saved and restored with the instance
 * state so that it survives recreation.
 */
package com.quavedor.common.error

import ui.DialogBuilder
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import app.ui.ErrorDialog
import app.ui.FragmentRequestState
import core.R
import app.extensions.requireParcelable

class ErrorDialogFragment: AppCompatDialogFragment(), ErrorDialog {
    private val stateHandler = FragmentRequestState()
    /**
     * requireArguments throws when no arguments are set, so instances must come from newInstance
     * for this to resolve.
     */
    private val dialogError: UiError.Dialog by lazy { requireArguments().requireParcelable(ERROR_KEY) as UiError.Dialog }

    /**
     * For SimpleList, the prefix gives the first dash and the separator gives every later one, so
     * messages A and B become "- A\n- B", and an empty list becomes just "- ".
     */
    private fun buildMessage(): String = dialogError.let { err ->
        when (err) {
            is UiError.Dialog.Simple -> err.displayMessage.resolve(requireContext())
            is UiError.Dialog.SimpleList -> err.displayMessage
                .joinToString(prefix = "- ",
                              separator = "\n- ") { it.resolve(requireContext()) }
        }
    }

    private fun buildTitle(): String = dialogError.let { err ->
        when (err) {
            is UiError.Dialog.Simple -> err.displayTitle.resolve(requireContext())
            is UiError.Dialog.SimpleList -> err.displayTitle.resolve(requireContext())
        }
    }

    private fun onOkClicked(dialogInterface: DialogInterface, which: Int) {
        stateHandler.applyRequestId(parentFragment)
    }

    /**
     * Back presses and outside taps report to the parent the same way the OK button does.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        stateHandler.applyRequestId(parentFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.apply {
            stateHandler.restoreState(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateHandler.saveState(outState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return DialogBuilder(requireContext())
            .title(buildTitle())
            .message(buildMessage())
            .positiveButton(R.string.global__button__ok) { d, w -> onOkClicked(d, w) }
            .create()
    }

    companion object Factory {
        private const val ERROR_KEY = "key:dialog_error"
        fun newInstance(error: UiError.Dialog) =
            ErrorDialogFragment().apply {
                arguments = bundleOf(ERROR_KEY to error)
            }
    }
}
