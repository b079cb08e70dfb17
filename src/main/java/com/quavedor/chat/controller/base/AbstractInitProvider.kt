/*
 * Registers a subclass-built ClientInitializer with ClientRegistry when androidx.startup runs this
 * initializer, which depends on no other initializers.
 */
package com.quavedor.chat.controller.base

import android.content.Context
import androidx.startup.Initializer
import app.state.ClientInitializer
import app.state.ClientRegistry

abstract class AbstractInitProvider : Initializer<Unit> {

    /**
     * Overrides must call super, or buildInitializer's result is never registered.
     */
    open fun initialize(context: Context) {
        val registry = ClientRegistry
        registry.register(buildInitializer())
    }

    override fun create(context: Context) {
        initialize(context)
    }

    abstract fun buildInitializer(): ClientInitializer

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
