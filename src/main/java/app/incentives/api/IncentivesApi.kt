/*
 * Retrofit GET of v1/incentives for one fleet id, delivered once as a Single.
 */
package app.incentives.api

import retrofit2.http.GET
import retrofit2.http.Query
import com.quavedor.data.incentives.model.IncentivesCollection
import io.reactivex.Single

interface IncentivesApi {
    @GET("v1/incentives")
    fun getIncentives(@Query("fleet_id") fleetId: String): Single<IncentivesCollection>
}
