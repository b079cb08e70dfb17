/*
 * Base for androidx.startup initializers: create hands off to initialize, which builds the
 * subclass's registry and then validates the updater type with null.
 */
package com.quavedor.inappupdater.updater.base.registry

import android.content.Context
import androidx.startup.Initializer
import app.update.InAppUpdateHelper
import update.InAppUpdaterRegistry

abstract class AbstractInitProvider : Initializer<Unit> {

    open fun initialize(context: Context) {
        val helper = InAppUpdateHelper
        createRegistry()
        helper.validateInAppUpdaterType(null)
    }

    override fun create(context: Context) {
        initialize(context)
    }

    /**
     * No dependencies, so startup runs it without waiting for other initializers.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    abstract fun createRegistry(): InAppUpdaterRegistry
}
