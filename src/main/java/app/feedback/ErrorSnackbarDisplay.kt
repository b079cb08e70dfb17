/*
 * Declares main-thread calls that show an error snackbar on a view, one taking a string resource
 * and one plain text. Each takes an optional hook to configure the Snackbar.
 */
package app.feedback

import android.view.View
import androidx.annotation.MainThread
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

interface ErrorSnackbarDisplay {

    @MainThread
    fun showError(
        view: View,
        @StringRes message: Int,
        overrideConfigure: ((Snackbar) -> Unit)? = null
    )

    @MainThread
    fun showError(
        view: View,
        message: String,
        overrideConfigure: ((Snackbar) -> Unit)? = null
    )
}
