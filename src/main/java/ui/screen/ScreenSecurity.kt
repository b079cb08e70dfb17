/*
 * Toggles FLAG_SECURE on a given window, which blocks screenshots and screen recording while set.
 */
package ui.screen

import android.view.Window
import android.view.WindowManager

class ScreenSecurity {
    fun clearSecureFlag(window: Window) = window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    fun setSecureFlag(window: Window) = window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
}
