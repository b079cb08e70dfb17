/*
 * Implemented by the application to hand out its shared DistanceUnitComponent.
 */
package app.di.cache

interface DistanceUnitComponentProvider {
    val distanceUnitComponent: DistanceUnitComponent
}
