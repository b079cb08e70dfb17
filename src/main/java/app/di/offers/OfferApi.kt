/*
 * Retrofit declarations for offer endpoints, each returning an RxJava Single that emits one parsed
 * response or an error. Every call takes the system id as a query parameter.
 */
package app.di.offers

import com.quavedor.data.offer.OfferItem
import com.quavedor.data.offer.OfferListing
import com.quavedor.data.offer.contract.OfferContract
import com.quavedor.payments.PaymentIntent
import offer.OfferDetails
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.Single

interface OfferApi {

    @GET("v2/offers")
    fun listOffers(@Query("system_id") systemId: String, @Query("kind") category: OfferItem.OfferCategory): Single<List<OfferListing>>

    @GET("v1/offers/{id}")
    fun getOffer(@Path("id") id: Int, @Query("system_id") systemId: String): Single<OfferDetails>

    @POST("v1/offers/claim")
    fun claimOffer(@Query("offer_code") offerCode: String,
                   @Query("system_id") systemId: String): Single<OfferContract>

    /**
     * Sends the same POST as claimOffer, with the same parameters, but parses the response body as
     * a PaymentIntent instead of an OfferContract.
     */
    @POST("v1/offers/claim")
    fun claimOfferPayment(@Query("offer_code") offerCode: String,
                          @Query("system_id") systemId: String): Single<PaymentIntent>

}
