/*
 * Maps a boolean onto a floating action button: true calls show and false calls hide.
 */
package com.quavedor.feature.map

import com.google.android.material.floatingactionbutton.FloatingActionButton

class FabVisibilityHandler(
    private val fab: FloatingActionButton
) : (Boolean) -> Unit {

    override fun invoke(show: Boolean) {
        if (show) {
            fab.show()
        } else {
            fab.hide()
        }
    }
}
