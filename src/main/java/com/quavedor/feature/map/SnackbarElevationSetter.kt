/*
 * Stateless function object that sets a snackbar view's elevation from the Material bottom sheet
 * elevation dimension.
 */
package com.quavedor.feature.map

import app.extensions.dp

 object SnackbarElevationSetter :
    (com.google.android.material.snackbar.BaseTransientBottomBar<*>) -> Unit {
    override fun invoke(snackbar: com.google.android.material.snackbar.BaseTransientBottomBar<*>) {
        adjustElevation(snackbar)
    }

    // Lifts the snackbar one dp above a bottom sheet
    private fun adjustElevation(snackbar: com.google.android.material.snackbar.BaseTransientBottomBar<*>) {
        // The dimension is read from the snackbar's own resources each time, so it follows that
        // context's configuration.
        snackbar.view.setElevation(
            snackbar.context.resources.getDimension(
                com.google.android.material.R.dimen.design_bottom_sheet_elevation
            ) + 1.dp
        )
    }
}
