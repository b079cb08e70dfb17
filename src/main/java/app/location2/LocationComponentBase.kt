/*
 * A base class for LocationComponent with its wiring fixed. The builder takes the core component
 * and the error tracker. The inherited repository and bind simply forward to getLocationHelper and
 * inject.
 */
package app.location2

import app.di.CoreComponent
import app.ui.ErrorTrackerProvider

/**
 * The location component as LocationComponentFactory builds it: its location helper is the repository, and its
 * injection hands LocationFragment the engine factory.
 */
abstract class LocationComponentBase : LocationComponent() {

    interface Builder {
        /**
         * Both dependencies must be given at build time. There are no optional modules.
         */
        fun build(coreComponent: CoreComponent, errorTrackerProvider: ErrorTrackerProvider): LocationComponentBase
    }

    abstract fun inject(registerFinalizeViewState: LocationFragment)

    abstract fun getLocationHelper(): LocationRepository

    /**
     * Read anew on every access. Nothing is cached here.
     */
    override val repository: LocationRepository get() = getLocationHelper()

    override fun bind(fragment: LocationFragment) = inject(fragment)
}
