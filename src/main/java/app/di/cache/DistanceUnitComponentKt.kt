/*
 * Casts the application to DistanceUnitComponentProvider; any other application class fails the
 * cast.
 */
package app.di.cache

import android.content.Context

val Context.distanceUnitComponent: DistanceUnitComponent
    get() {
        val provider = applicationContext as DistanceUnitComponentProvider
        return provider.distanceUnitComponent
    }
