/*
 * A Dagger component, built from a Context, that exposes the unit repository and injects
 * DistanceUnitDialog.
 */
package app.di.cache

import android.content.Context
import dagger.BindsInstance
import dagger.Component

@Component(modules = [DistanceUnitPreferences::class])
abstract class DistanceUnitComponent {
    @Component.Factory
    interface Factory {
        /**
         * The bound Context reaches the preferences module's provider.
         */
        fun create(@BindsInstance context: Context): DistanceUnitComponent
    }

    abstract val distanceUnitRepository: DistanceUnitRepository
    abstract fun inject(dialog: DistanceUnitDialog)

    companion object
}
