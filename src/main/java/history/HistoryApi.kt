package history

import com.quavedor.data.rentals.model.Rental

import rentals.RentalDetails

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import ru.x_2

interface HistoryApi {

    /**
     * Leaving beforeId null omits the before_id query, so the first page is requested.
     */
    @GET("v1/rentals")
    fun getRentals(@Query("before_id") beforeId: String? = null): x_2<List<Rental>>

    @GET("v1/rentals/{id}")
    fun getRental(@Path("id") id: String): x_2<RentalDetails>
}
