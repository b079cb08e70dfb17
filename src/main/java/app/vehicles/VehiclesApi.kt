/*
 * Retrofit endpoints for one vehicle, its conditions and a fleet's vehicles, each returned as an
 * RxJava Single. @JvmSuppressWildcards keeps Java wildcards out of the generic Map type.
 */
package app.vehicles

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import app.vehicle.SimpleVehicle
import app.vehicle.VehicleConditions
import app.vehicle.VehicleMinimalImpl
import io.reactivex.Single

@JvmSuppressWildcards
interface VehiclesApi {
  @GET("v1/vehicles/{vehicleId}")
  fun getVehicle(@Path("vehicleId") id: String): Single<SimpleVehicle>

  /**
   * The fleet id is sent as the fleet_id query parameter, and the response maps string keys to
   * vehicles.
   */
  @GET("v2/vehicles")
  fun getFleetVehicles(@Query("fleet_id") fleetId: String): Single<Map<String, VehicleMinimalImpl>>

  @GET("v1/vehicles/{vehicleId}/conditions")
  fun getVehicleConditions(@Path("vehicleId") id: String): Single<VehicleConditions>
}
