/*
 * Shows a progress alert built on a fixed layout, with an optional title, an optional message and
 * a cancelable flag read from the fragment arguments. The companion creates instances and removes
 * a shown one by tag. The message is written into the layout's text view from a show listener,
 * because the alert's content is only set up once the dialog is shown.
 */
package dialog

import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import app.resources.LayoutIds
import app.resources.ViewIds
import com.quavedor.common.MessageConstructable
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.fragment.app.FragmentManager

class ProgressDialog : AppCompatDialogFragment() {
    companion object Factory {
        /** The companion itself, as callers name it (`.factory`). */
        val factory: Factory get() = this

        /**
         * Default tag for dismissFragment; the dialog must be shown under the same tag for the
         * lookup to find it.
         */
        val TAG = ProgressDialog::class.java.name

        fun dismissFragment(fragmentManager: FragmentManager, tag: String = TAG) {
            // Runs queued transactions first, so a dialog whose show was just committed is found
            // and removed instead of staying on screen.
            fragmentManager.executePendingTransactions()

            fragmentManager
                .findFragmentByTag(tag)
                ?.let { f -> fragmentManager.beginTransaction().remove(f).commit() }
        }

        /** Creates an instance of [ProgressDialog]. */
        fun create(
            title: MessageConstructable?,
            message: MessageConstructable?,
            cancelable: Boolean = false
        ): ProgressDialog {
            return ProgressDialog().apply {
                // A null title or message is stored as a null entry and read back as null by the
                // lazy properties.
                arguments = bundleOf(
                    KEY_TITLE to title,
                    KEY_MESSAGE to message,
                    KEY_CANCELABLE to cancelable
                )
            }
        }

        /** Creates an instance of [ProgressDialog] from string resource IDs for title and message. */
        fun createFromResources(
            title: Int?,
            message: Int?,
            cancelable: Boolean = false
        ): ProgressDialog = create(
            title = title?.run { MessageConstructable.Res(this) },
            message = message?.run { MessageConstructable.Res(this) },
            cancelable = cancelable
        )

        private const val KEY_TITLE = "key:title"
        private const val KEY_MESSAGE = "key:message"
        private const val KEY_CANCELABLE = "key:cancelable"
    }

    private val title: MessageConstructable? by lazy {
        requireArguments().getParcelable(KEY_TITLE)
    }

    private val message: MessageConstructable? by lazy {
        requireArguments().getParcelable(KEY_MESSAGE)
    }

    /**
     * Stays false unless create was asked for a cancelable dialog; the explicit default also
     * covers a missing key.
     */
    private val cancelable: Boolean by lazy {
        requireArguments().getBoolean(KEY_CANCELABLE, false)
    }

    private fun updateMessageView(dialog: AlertDialog, di: DialogInterface) {
        // The text view comes from the custom layout; if no view carries that id, the message is
        // not set.
        dialog.findViewById<TextView?>(ViewIds.message)?.let {
            it.text = message?.resolve(dialog.context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before onCreateDialog runs, so the framework applies it to the dialog; with the
        // default false, back press does not close it.
        isCancelable = cancelable
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(title?.resolve(requireContext()))
            .setView(LayoutIds.progress_alert_dialog)
            .create()
        // findViewById finds nothing until the dialog content is set up on show, so the message is
        // filled in here rather than after create.
        dialog.setOnShowListener { di -> updateMessageView(dialog, di) }
        return dialog
    }
}
