/*
 * Declares Retrofit endpoints that return RxJava Singles: one for a page of rentals, one for a
 * single rental's details.
 */
package history

import com.quavedor.data.rentals.model.Rental

import rental.pricing.RentalDetails

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.Single

interface HistoryApi {

    /**
     * A null beforeId leaves out the before_id query parameter.
     */
    @GET("v1/rentals")
    fun getRentals(@Query("before_id") beforeId: String? = null): Single<List<Rental>>

    @GET("v1/rentals/{id}")
    fun getRental(@Path("id") id: String): Single<RentalDetails>
}
