package app.extensions

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.snackbar.Snackbar

/**
 * Convert `Fragment` to `AppCompatActivity`.
 */
fun Fragment.asAppCompatActivity(): AppCompatActivity? {
    return activity as? AppCompatActivity
}

/**
 * Replaces fragment to the given [containerViewId], unless the current or the new
 * fragment has already saved its state.
 */
fun Fragment.replaceFragmentIfSafe(
    containerViewId: Int,
    fragment: Fragment
) {
    // Committing after state is saved throws, so the replace is skipped rather than crashing.
    if (parentFragmentManager.findFragmentById(containerViewId)?.isStateSaved == true ||
        fragment.isStateSaved
    ) {
        return
    }

    // The replaced fragment goes on the back stack, so Back returns to it.
    parentFragmentManager.beginTransaction()
        .replace(containerViewId, fragment)
        .addToBackStack(null)
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        .commit()
}

/**
 * Replace the fragment with slide animation. Like open new screen.
 */
fun Fragment.replaceFragmentSlideIn(
    containerViewId: Int,
    fragment: Fragment
) {
    // Animations must be set before the replace call to apply to it.
    parentFragmentManager.beginTransaction()
        .slideForward()
        .replace(containerViewId, fragment)
        .commit()
}

/**
 * Replace the fragment with slide animation. Like close fragment.
 */
fun Fragment.replaceFragmentSlideBack(
    containerViewId: Int,
    fragment: Fragment
) {
    parentFragmentManager.beginTransaction()
        .slideBack()
        .replace(containerViewId, fragment)
        .commit()
}

/**
 * Display a [Snackbar] with a string resource for the message.
 */
fun Fragment.showSnackbarRes(
    @StringRes messageRes: Int,
    duration: Int,
    action: ((Snackbar) -> Unit)? = null
): Snackbar? {
    // Returns null when the fragment has no view, such as before onCreateView or after
    // onDestroyView.
    return view?.showSnackbar(messageRes, duration, action)
}

/**
 * Display a [Snackbar] with a string for the message.
 */
fun Fragment.showSnackbarText(
    message: String,
    duration: Int,
    action: ((Snackbar) -> Unit)? = null
): Snackbar? {
    return view?.showSnackbarText(message, duration, action)
}

/**
 * Display an indefinite [Snackbar] with a string resource for the message.
 */
fun Fragment.showSnackbarResDefault(
    @StringRes messageRes: Int,
    action: ((Snackbar) -> Unit)? = null
): Snackbar? {
    return view?.showIndefiniteSnackbar(messageRes, action)
}

/**
 * Display an indefinite [Snackbar] with a string for the message.
 */
fun Fragment.showSnackbarTextDefault(
    message: String,
    action: ((Snackbar) -> Unit)?
): Snackbar? {
    return view?.showIndefiniteSnackbarText(message, action)
}
