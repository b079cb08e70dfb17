/*
 * Retrofit endpoint that posts a wrapped vehicle action and reports only completion or failure.
 */
package app.api2

import retrofit2.http.POST
import app.actions.ActionWrapper
import io.reactivex.Completable
import retrofit2.http.Body

interface IncidentApi {

    @POST("v1/vehicle_action")
    fun postVehicleAction(@Body action: ActionWrapper): Completable
}
