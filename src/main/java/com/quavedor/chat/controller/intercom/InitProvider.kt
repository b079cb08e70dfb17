/*
 * Startup provider that hands AbstractInitProvider the Intercom initializer; App requests it
 * explicitly through androidx.startup's AppInitializer.
 */
package com.quavedor.chat.controller.intercom

import app.state.ClientInitializer
import com.quavedor.chat.controller.base.AbstractInitProvider

/**
 * Init provider that registers the Intercom chat with ClientRegistry at startup.
 */
class InitProvider : AbstractInitProvider() {

    override fun buildInitializer(): ClientInitializer = IntercomClientInitializer()
}
