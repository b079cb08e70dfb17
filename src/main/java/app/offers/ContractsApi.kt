/*
 * Retrofit endpoints that load offer contracts as RxJava Singles, either the default list or the
 * full list filtered by an optional before_id query.
 */
package app.offers

import com.quavedor.data.offer.contract.OfferContract
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface ContractsApi {
    @GET("v1/offer_contracts")
    fun getContracts(): Single<List<OfferContract>>

    /**
     * Retrofit leaves out before_id when before is null, so only all=true is sent.
     */
    @GET("v1/offer_contracts?all=true")
    fun getContractsBefore(
        @Query("before_id") before: String?,
    ): Single<List<OfferContract>>
}
