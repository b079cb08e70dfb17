/*
 * Retrofit builds these calls, and each request runs only when the returned Single or Completable
 * is subscribed to.
 */
package app.resources.card

import com.quavedor.data.profile.model.UserBenefitCard
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Links a benefit or partner card to the rider's account and unlinks it; the card type goes by its
 * wire name (e.g. uabo_ga).
 */
interface BenefitCardService {
    /**
     * Both values are sent as form fields. Retrofit leaves out a null number, so the backend then
     * gets only the type.
     */
    @FormUrlEncoded
    @POST("v1/benefit_cards")
    fun connect(@Field("type") type: String, @Field("number") number: String?): Single<UserBenefitCard>

    /**
     * The wire name fills the path, so each type has its own resource to delete.
     */
    @DELETE("v1/benefit_cards/{type}")
    fun disconnect(@Path("type") type: String): Completable
}
