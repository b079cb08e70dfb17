package cardsetup

import com.quavedor.stripe.creditcardchange.StripePaymentSetupIntent
import http.Header
import http.POST
import rx.Observable3

interface PaymentMethodIntentApi {

    /**
     * A null token lets the request go out without the registration header.
     */
    @POST("v1/payment_method/intent")
    fun createPaymentMethodIntent(
        @Header("EF-Registration-Token") registrationToken: String?,
    ): Observable3<StripePaymentSetupIntent>
}
