/*
 * Ties screen security to a lifecycle: when the owner starts, the secure flag is set on the
 * provider's window, and when it stops, the flag is cleared again.
 */
package com.quavedor.securescreenmanager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import logging.Logger
import ui.screen.ScreenSecurity
import ui.screen.WindowProvider

class SecureScreenLifecycleObserver constructor(
    private val secureScreenManager: ScreenSecurity,
    private val windowProvider: WindowProvider,
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        Logger.debug("Secure flags set")
        // The window is requested from the provider on each callback instead of being stored here.
        secureScreenManager.setSecureFlag(window = windowProvider.window)
    }

    override fun onStop(owner: LifecycleOwner) {
        Logger.debug("Secure flags clear")
        secureScreenManager.clearSecureFlag(window = windowProvider.window)
    }
}
