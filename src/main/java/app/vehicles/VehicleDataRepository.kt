package app.vehicles

import app.rx.resumeWithParsedErrorSingle
import app.vehicle.SimpleVehicle
import app.vehicle.VehicleConditions
import app.vehicle.VehicleMinimal
import ax.q_2
import ax.r_2
import ax.v_2
import io.reactivex.Single
import vw.b_2

public class VehicleDataRepository(
  private val vehiclesApi: VehiclesApi,
  private val vehicleDataRetrieveErrorParser: VehicleDataRetrieveErrorParser
) {
  /**
   * A not-found error is mapped to the vehicle-unavailable UI error.
   */
  fun getVehicle(vehicleId: String): Single<SimpleVehicle> {
    return vehiclesApi
        .getVehicle(vehicleId)
        .resumeWithParsedErrorSingle(vehicleDataRetrieveErrorParser)
        .f(SimpleVehicle::class.java)
  }

  fun getVehicleConditions(vehicleId: String): Single<VehicleConditions> {
    // retry up to three times before the error is parsed
    return vehiclesApi.getVehicleConditions(vehicleId)
        .G(3L)
        .resumeWithParsedErrorSingle(vehicleDataRetrieveErrorParser)
  }

  /**
   * Each id's failure is caught and stored in its own entry, so one failing vehicle does not fail
   * the whole map.
   */
  fun getVehicleConditionsMap(collection: Collection<String>): Single<Map<String, q_2<VehicleConditions>>> {
    val list = ArrayList<Single<Pair<String, q_2<VehicleConditions>>>>(collection.size)
    // Duplicate ids produce duplicate pairs, so the map holds one entry per distinct id.
    for (vehicleId in collection) {
      list.add(
          getVehicleConditions(vehicleId)
              .x { vehicle: VehicleConditions ->
                v_2.a(vehicleId, q_2.a(q_2.b(vehicle)))
              }
              .E { throwable: Throwable ->
                v_2.a(vehicleId, q_2.a(q_2.b(r_2.a(throwable))))
              }
      )
    }
    // collect the pairs into one map
    return b_2.a(Single.merge(list))
        .f(Map::class.java) as Single<Map<String, q_2<VehicleConditions>>>
  }

  /**
   * Like the conditions map, but each id's failure lands in its own entry instead of failing the
   * batch.
   */
  fun getVehiclesMap(collection: Collection<String>): Single<Map<String, q_2<SimpleVehicle>>> {
    val list = ArrayList<Single<Pair<String, q_2<SimpleVehicle>>>>(collection.size)
    for (vehicleId in collection) {
      list.add(
          getVehicle(vehicleId)
              .x { vehicle: SimpleVehicle ->
                v_2.a(vehicleId, q_2.a(q_2.b(vehicle)))
              }
              .E { throwable: Throwable ->
                v_2.a(vehicleId, q_2.a(q_2.b(r_2.a(throwable))))
              }
      )
    }
    // collect the pairs into one map
    return b_2.a(Single.merge(list))
        .f(Map::class.java) as Single<Map<String, q_2<SimpleVehicle>>>
  }

  fun getFleetVehicles(fleetId: String): Single<Map<String, VehicleMinimal>> {
    return vehiclesApi.getFleetVehicles(fleetId).f(Map::class.java) as Single<Map<String, VehicleMinimal>>
  }
}
