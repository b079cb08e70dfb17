/*
 * Turns a hub vehicle activity into a StartingDirectRental that carries over its from, inSystem
 * and vehicle values.
 */
package app.activity

internal object ActivityMapper : (ActivityState.HubActivity.VehicleActivity) -> ActivityState {
  override fun invoke(
    it: ActivityState.HubActivity.VehicleActivity
  ): ActivityState = ActivityState.StartingDirectRental(it.from, it.inSystem, it.vehicle)
}
