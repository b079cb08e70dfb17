package app.incentives.api

import a00.GET
import a00.Query
import com.quavedor.data.incentives.model.IncentivesCollection
import ru.Single

/**
 * Incentives are fetched per fleet, passed as the fleet_id query parameter.
 */
interface IncentivesApi {
    @GET("v1/incentives")
    fun getIncentives(@Query("fleet_id") fleetId: String): Single<IncentivesCollection>
}
