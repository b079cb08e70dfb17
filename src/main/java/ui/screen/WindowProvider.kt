package ui.screen

import android.view.Window

/**
 * Contract for providing a [Window]
 */
interface WindowProvider {

    /**
     * The current [Window] instance
     */
    val window: Window
}
