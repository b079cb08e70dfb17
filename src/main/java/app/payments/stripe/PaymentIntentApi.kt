/*
 * Retrofit endpoint that sends a PATCH to one payment intent by id and yields its raw JSON.
 */
package app.payments.stripe

import retrofit2.http.PATCH
import retrofit2.http.Path
import com.google.gson.JsonElement
import io.reactivex.Single

interface PaymentIntentApi {

    @PATCH("v1/payment_intents/{id}")
    fun getPaymentIntent(@Path("id") id: Int): Single<JsonElement>
}
