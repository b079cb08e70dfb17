/*
 * Declares the GET call that lists the fleets for one system id.
 */
package app.payment.viewmodel

import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.Single

interface FleetsApi {
    @GET("v1/fleets") fun listFleets(@Query("system_id") systemId: String): Single<List<Fleet>>
}
