package app.location2

import app.di.CoreComponent
import app.injection.location.DelegatingLocationEngine
import app.ui.ErrorTrackerProvider
import com.quavedor.location.gms.SettingsChecker
import app.injection.location.LocationEngineFactory as GmsEngineFactory

/**
 * Builds the location component by hand (the generated LocationComponentFactory stands scrambled
 * and is left out): one LocationRepository, and LocationFragment's engine factory, whose Play
 * services engines post each location and availability change to that repository.
 */
internal object LocationComponentBuilder : LocationComponent.Factory {
    override fun create(coreComponent: CoreComponent, errorTrackerProvider: ErrorTrackerProvider): LocationComponent =
        object : LocationComponent() {
            override val repository = LocationRepository(
                LocationPermissionChecker(coreComponent.context), SettingsChecker(coreComponent.context))

            private val engineFactory = LocationEngineAdapterFactory.create(DelegatingLocationEngine.create(GmsEngineFactory.create(
                { repository.asLocationCallback() }, { errorTrackerProvider.getTracker() }, { coreComponent.analytics })).get())

            override fun bind(fragment: LocationFragment) {
                fragment.locationServiceEngineFactory = engineFactory
            }
        }
}
