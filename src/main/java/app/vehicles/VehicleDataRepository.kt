/*
 * Fetches a vehicle, its conditions or a fleet's vehicles from VehiclesApi as RxJava Singles.
 * Errors from single-vehicle and conditions calls are run through VehicleDataRetrieveErrorParser.
 * The map variants start one request per id with Single.merge and turn each outcome into a Result,
 * so one failing id never fails the whole map.
 */
package app.vehicles

import app.rx.resumeWithParsedErrorSingle
import app.vehicle.SimpleVehicle
import app.vehicle.VehicleConditions
import app.vehicle.VehicleMinimal
import io.reactivex.Single
import io.reactivex.rxkotlin.toMap

public class VehicleDataRepository(
  private val vehiclesApi: VehiclesApi,
  private val vehicleDataRetrieveErrorParser: VehicleDataRetrieveErrorParser
) {
  /**
   * Errors pass through resumeWithParsedErrorSingle with the parser before the result is cast to
   * SimpleVehicle.
   */
  fun getVehicle(vehicleId: String): Single<SimpleVehicle> {
    return vehiclesApi
        .getVehicle(vehicleId)
        .resumeWithParsedErrorSingle(vehicleDataRetrieveErrorParser)
        .cast(SimpleVehicle::class.java)
  }

  fun getVehicleConditions(vehicleId: String): Single<VehicleConditions> {
    // retry up to three times before the error is parsed
    return vehiclesApi.getVehicleConditions(vehicleId)
        .retry(3L)
        .resumeWithParsedErrorSingle(vehicleDataRetrieveErrorParser)
  }

  /**
   * Every id yields one pair, success or failure, so the map has one entry per distinct id. An
   * empty collection gives an empty map. Duplicate ids collapse into one entry, and the pair that
   * arrives last wins, since merged requests emit in completion order.
   */
  fun getVehicleConditionsMap(collection: Collection<String>): Single<Map<String, Result<VehicleConditions>>> {
    val list = ArrayList<Single<Pair<String, Result<VehicleConditions>>>>(collection.size)
    // onErrorReturn catches each id's error after getVehicleConditions has retried and parsed it,
    // keeping the other ids' requests intact.
    for (vehicleId in collection) {
      list.add(
          getVehicleConditions(vehicleId)
              .map { vehicle: VehicleConditions ->
                vehicleId to Result.success(vehicle)
              }
              .onErrorReturn { throwable: Throwable ->
                vehicleId to Result.failure(throwable)
              }
      )
    }
    // collect the pairs into one map
    return Single.merge(list).toMap()
        .cast(Map::class.java) as Single<Map<String, Result<VehicleConditions>>>
  }

  /**
   * Same scheme as the conditions map, but there is no retry before the error is parsed.
   */
  fun getVehiclesMap(collection: Collection<String>): Single<Map<String, Result<SimpleVehicle>>> {
    val list = ArrayList<Single<Pair<String, Result<SimpleVehicle>>>>(collection.size)
    for (vehicleId in collection) {
      list.add(
          getVehicle(vehicleId)
              .map { vehicle: SimpleVehicle ->
                vehicleId to Result.success(vehicle)
              }
              .onErrorReturn { throwable: Throwable ->
                vehicleId to Result.failure(throwable)
              }
      )
    }
    // collect the pairs into one map
    return Single.merge(list).toMap()
        .cast(Map::class.java) as Single<Map<String, Result<SimpleVehicle>>>
  }

  /**
   * Unlike the other calls, errors pass through unparsed, and the VehicleMinimalImpl values are
   * exposed as VehicleMinimal through an unchecked cast.
   */
  fun getFleetVehicles(fleetId: String): Single<Map<String, VehicleMinimal>> {
    return vehiclesApi.getFleetVehicles(fleetId).cast(Map::class.java) as Single<Map<String, VehicleMinimal>>
  }
}
