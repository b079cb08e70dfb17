/*
 * Shows a one-button alert whose title and message travel in the fragment arguments written by the
 * companion's factory methods. The properties read those arguments lazily on first use, so they
 * come back after the fragment is recreated from saved state. When the dismiss-listener flag is
 * set, both the OK button and cancelling report the stored request code to the parent fragment.
 */
package dialog

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import app.di.StringResources as DataStore
import app.extensions.requireParcelable
import com.quavedor.common.MessageConstructable
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class OkDialog : AppCompatDialogFragment() {
    interface DismissListener {
        fun onDismissed(requestCode: Int)
    }

    /**
     * Instances should come from create or createFromResources, since the lazy readers below
     * expect the keys these write and requireArguments throws when no arguments were set.
     */
    companion object Factory {
        /** The companion itself, as callers name it (`.factory`). */
        val factory: Factory get() = this

        /** Creates an instance of [OkDialog]. */
        fun create(
            title: MessageConstructable,
            message: MessageConstructable,
            withDismissListener: Boolean = false,
            requestCode: Int = -1
        ): OkDialog {
            return OkDialog().apply {
                arguments = bundleOf(
                    KEY_TITLE to title,
                    KEY_MESSAGE to message,
                    KEY_WITH_DISMISS_LISTENER to withDismissListener,
                    KEY_REQUEST_CODE to requestCode
                )
            }
        }

        /** Creates an instance of [OkDialog] from string resource IDs for title and message.
         *  If withDismissListener is passed `true`, the parent fragment must implement [DismissListener]. */
        fun createFromResources(
            title: Int,
            message: Int,
            withDismissListener: Boolean = false,
            requestCode: Int = -1
        ): OkDialog = create(
            title = MessageConstructable.Res(title),
            message = MessageConstructable.Res(message),
            withDismissListener = withDismissListener,
            requestCode = requestCode
        )

        /**
         * These keys tie the factory's bundle to the lazy readers; changing one on only one side
         * breaks the lookup.
         */
        private const val KEY_TITLE = "key:title"
        private const val KEY_MESSAGE = "key:message"
        private const val KEY_WITH_DISMISS_LISTENER = "key:with_dismiss_listener"
        private const val KEY_REQUEST_CODE = "key:request_code"
    }

    private val title: MessageConstructable by lazy {
        requireArguments().requireParcelable(KEY_TITLE) as MessageConstructable
    }

    private val message: MessageConstructable by lazy {
        requireArguments().requireParcelable(KEY_MESSAGE) as MessageConstructable
    }

    private val withDismissListener: Boolean by lazy {
        requireArguments().getBoolean(KEY_WITH_DISMISS_LISTENER)
    }

    /**
     * create stores -1 unless given another code; getInt would give 0 only if the key were absent.
     */
    private val requestCode: Int by lazy {
        requireArguments().getInt(KEY_REQUEST_CODE)
    }

    /**
     * Looked up on each call rather than cached; with the flag on, a parent that is missing or
     * does not implement DismissListener makes the cast throw.
     */
    private val dismissListener: DismissListener?
        get() = if (withDismissListener) parentFragment as DismissListener else null

    /**
     * With the flag off the listener is null and the safe call does nothing.
     */
    private fun onPositiveClick(di: DialogInterface, i: Int) = with (
            dismissListener
    ) {
        this?.onDismissed(requestCode)
    }

    /**
     * Back press and other cancels arrive here, while the OK button dismisses without cancelling,
     * so each close reports once.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissListener?.onDismissed(requestCode)
    }

    /**
     * Title and message are resolved against the current context whenever the dialog is built,
     * including after recreation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(title.resolve(requireContext()))
            .setMessage(message.resolve(requireContext()))
            .setPositiveButton(DataStore.global__button__ok) { di, i -> onPositiveClick(di, i) }
            .create()
    }
}
