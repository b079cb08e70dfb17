/*
 * Helpers that get from a view or fragment to what it needs: its activity, pixel sizes, the
 * keyboard, snackbars and a view model. Each reads the view's or fragment's current state at the
 * moment it is called.
 */
package app.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import javax.inject.Provider

/**
 * The activity this view's context belongs to, looking through context wrappers; null if there is
 * none.
 */
fun View.findActivity(): Activity? {
    var current: Context? = context
    // Wrappers such as theme wrappers can sit between a view and its activity. Unwrapping through
    // baseContext stops at the first Activity, or at a base context that is not a wrapper.
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}

/**
 * This many density-independent pixels, in pixels.
 */
val Int.dp: Int
    get() = dp(this)

/**
 * Uses the system display density and truncates. 10 dp at density 2.625 is 26.25, so 26 px.
 */
fun dp(value: Int): Int =
    (value * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Focuses the view and opens the soft keyboard for it.
 */
fun View.requestFocusAndShowKeyboard() {
    requestFocus()
    // The keyboard only opens for a view that is in a window, so it waits for the view to be
    // attached.
    post {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

/**
 * Shows an indefinite [Snackbar] with the message; setup runs on it before it is shown (to add an
 * action, for example). Returns null when the fragment has no view.
 */
fun Fragment.showSnackbarIndefinite(
    @StringRes messageRes: Int,
    setup: Snackbar.() -> Unit = {}
): Snackbar? {
    // Before onCreateView or after onDestroyView there is no view to anchor to, so nothing is
    // shown.
    val view = view ?: return null
    // setup runs before show, so actions and styling are in place when the snackbar appears.
    return Snackbar.make(view, messageRes, Snackbar.LENGTH_INDEFINITE)
        .apply(setup)
        .also { it.show() }
}

/**
 * Works like the resource overload, but with literal text.
 */
fun Fragment.showSnackbarIndefinite(
    message: CharSequence,
    setup: Snackbar.() -> Unit = {}
): Snackbar? {
    val view = view ?: return null
    return Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
        .apply(setup)
        .also { it.show() }
}

/**
 * A fragment-scoped view model created by the injected provider that provider() returns. The
 * provider is only read on first access, so it may be injected after the fragment is built.
 */
inline fun <reified VM : ViewModel> Fragment.viewModelFromProvider(
    crossinline provider: () -> Provider<VM>
): Lazy<VM> = lazy(LazyThreadSafetyMode.NONE) {
    // Locking mode NONE means the view model must be read from the main thread only. The factory
    // ignores modelClass and always returns the provider's instance, cast unchecked.
    val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = provider().get() as T
    }
    // ViewModelProvider keeps the model in the fragment's ViewModelStore. So the provider is asked
    // only when no VM of this class is stored yet, and later reads get the stored one.
    ViewModelProvider(this, factory)[VM::class.java]
}
