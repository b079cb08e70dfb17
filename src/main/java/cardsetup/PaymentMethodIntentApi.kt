/*
 * Retrofit interface with one POST call that asks the backend for a setup intent.
 */
package cardsetup

import com.quavedor.stripe.creditcardchange.StripePaymentSetupIntent
import retrofit2.http.Header
import retrofit2.http.POST
import io.reactivex.Single

interface PaymentMethodIntentApi {

    /**
     * Retrofit leaves the header out when the token is null.
     */
    @POST("v1/payment_method/intent")
    fun createPaymentMethodIntent(
        @Header("EF-Registration-Token") registrationToken: String?,
    ): Single<StripePaymentSetupIntent>
}
