/*
 * An androidx.startup Initializer base that, on create, registers the subclass's TrackerFactory
 * with TrackerRegistry. It declares no dependencies, and any override of initialize must call
 * super to keep the registration.
 */
package com.quavedor.analytics

import android.content.Context
import androidx.startup.Initializer
import app.analytics.TrackerFactory
import app.analytics.TrackerRegistry

abstract class AbstractInitProvider : Initializer<Unit> {

    abstract val factory: TrackerFactory

    override fun create(context: Context) {
        initialize(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>?> {
        return emptyList()
    }

    open fun initialize(context: Context) {
        TrackerRegistry.registerTrackerType(factory)
    }

}
