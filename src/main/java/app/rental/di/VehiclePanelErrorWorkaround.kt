/*
 * Shows a UI error through ErrorHandler 50 ms after being called, posted on the given view. It
 * overrides the snackbar behaviour so that the snackbar's elevation sits above the bottom sheet's.
 */
package app.rental.di

import android.view.View
import app.extensions.dp
import app.res.R
import com.quavedor.common.error.ErrorHandler
import com.google.android.material.snackbar.BaseTransientBottomBar

fun ErrorHandler.renderErrorOnVehiclePanelWorkaround(view: View, throwable: Throwable) {
    // The delay is 50 milliseconds, and the block runs through the view's message queue.
    view.postDelayed({
        showErrorAfterDelay(this, throwable, view)
    }, 50)
}

private fun showErrorAfterDelay(
    errorHandler: ErrorHandler,
    throwable: Throwable,
    rootView: View
) {
    // BehaviorOverwrite.invokeOn hands the created snackbar to SnackbarElevationAction.
    errorHandler.renderUiError(
        throwable, ErrorHandler.BehaviorOverwrite(
            invokeOn = SnackbarElevationAction(rootView)
        )
    )
}

// Raises the snackbar just above the bottom sheet's elevation.
private class SnackbarElevationAction(private val rootView: View) :
    (BaseTransientBottomBar<*>) -> Unit {
    private fun applyBottomSheetElevation(snackbar: BaseTransientBottomBar<*>) {
        val context = rootView.context
        // getDimension returns pixels, and 1.dp is added on top before conversion to Float.
        snackbar.view.elevation =
            context.resources.getDimension(R.dimen.design_bottom_sheet_elevation) + 1.dp.toFloat()
    }

    override fun invoke(snackbar: BaseTransientBottomBar<*>) {
        applyBottomSheetElevation(snackbar)
    }

}
