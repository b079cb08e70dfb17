/*
 * Map selection states: nothing, a hub by numeric id, or a vehicle by string id.
 */
package app.map

sealed class HubState {
  data object Nothing : HubState()
  data class HubWithInitializedVehicles(val hubId: Long) : HubState()
  data class Vehicle(val id: String) : HubState()
}
