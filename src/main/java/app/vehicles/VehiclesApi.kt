package app.vehicles

import a00.f_2
import a00.s_2
import a00.t_2
import app.vehicle.SimpleVehicle
import app.vehicle.VehicleConditions
import app.vehicle.VehicleMinimal2
import ru.x_2

@JvmSuppressWildcards
interface VehiclesApi {
  /**
   * Path template; the vehicleId argument fills the placeholder.
   */
  @f_2("v1/vehicles/{vehicleId}")
  fun getVehicle(@s_2("vehicleId") id: String): x_2<SimpleVehicle>

  @f_2("v2/vehicles")
  fun getFleetVehicles(@t_2("fleet_id") fleetId: String): x_2<Map<String, VehicleMinimal2>>

  @f_2("v1/vehicles/{vehicleId}/conditions")
  fun getVehicleConditions(@s_2("vehicleId") id: String): x_2<VehicleConditions>
}
