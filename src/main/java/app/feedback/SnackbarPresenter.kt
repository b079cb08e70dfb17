/*
 * Keeps one error snackbar per presenter, held weakly together with the message that produced it
 * as its key. A call with the same key is ignored while that snackbar is still reachable. A new
 * key, or a snackbar that has been collected, creates a fresh one.
 */
package app.feedback

import android.view.View
import androidx.annotation.StringRes
import app.extensions.showIndefiniteSnackbar
import app.extensions.showIndefiniteSnackbarText
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference

class SnackbarPresenter : ErrorSnackbarDisplay {
    private var snackbarRef: WeakReference<Snackbar>? = null
    private var key: Any? = null

    private fun showSnackbar(view: View?, key: Any?, createSnackbar: View.() -> Snackbar) {
        val currentSnackbar = snackbarRef?.get()
        // Keys compare with equals, so resource id 42 matches a boxed 42, but never the text "42".
        if (this.key != key || currentSnackbar == null) {
            // With a null view nothing is shown and the previous key is kept.
            if (view != null) {
                snackbarRef = WeakReference(createSnackbar(view))
                this.key = key
            }
        }
    }

    override fun showError(
        view: View,
        @StringRes message: Int,
        overrideConfigure: ((Snackbar) -> Unit)?
    ) = showSnackbar(view, message) {
        showIndefiniteSnackbar(message, overrideConfigure)
    }

    override fun showError(
        view: View,
        message: String,
        overrideConfigure: ((Snackbar) -> Unit)?
    ) = showSnackbar(view, message) {
        showIndefiniteSnackbarText(message, overrideConfigure)
    }

    fun dismiss() {
        // Clearing the key lets the next call with the same message show again.
        key = null
        snackbarRef?.get()?.dismiss()
        snackbarRef = null
    }
}
