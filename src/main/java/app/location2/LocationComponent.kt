/*
 * Declares a component that exposes a LocationRepository and binds a LocationFragment. getFactory
 * returns a Factory that builds one from a CoreComponent and an ErrorTrackerProvider through
 * LocationComponentFactory's builder.
 */
package app.location2

import app.di.CoreComponent
import app.ui.ErrorTrackerProvider

/**
 * Component for providing location to clients.
 */
abstract class LocationComponent {
    abstract val repository: LocationRepository

    abstract fun bind(fragment: LocationFragment)

    interface Factory {
        fun create(coreComponent: CoreComponent, errorTrackerProvider: ErrorTrackerProvider): LocationComponent
    }

    companion object {
        fun getFactory(): Factory = object : Factory {
            override fun create(coreComponent: CoreComponent, errorTrackerProvider: ErrorTrackerProvider): LocationComponent =
                LocationComponentFactory.builder().build(coreComponent, errorTrackerProvider)
        }
    }
}
