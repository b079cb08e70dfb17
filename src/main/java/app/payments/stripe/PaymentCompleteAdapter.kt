/*
 * Adapts the payment-intent endpoint to a typed request: it fetches an order's raw response,
 * parses it with Gson into the caller's type and maps failures.
 */
package app.payments.stripe

import app.rx.resumeWithParsedErrorSingle
import com.quavedor.payments.PaymentErrorMapper
import com.quavedor.payments.TypedRequestApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single

class PaymentCompleteAdapter(
    private val paymentCompleteApi: PaymentIntentApi,
    private val paymentApiErrorParser: PaymentErrorMapper,
    private val gson: Gson
) : TypedRequestApi {
    override fun <T> request(typeToken: TypeToken<T>, orderId: Int): Single<T> {
        // The error mapping is applied after map, so both fetch failures and Gson parsing failures
        // reach it.
        return paymentCompleteApi.getPaymentIntent(orderId)
            .map { gson.fromJson<T>(it, typeToken.type) }
            .resumeWithParsedErrorSingle(paymentApiErrorParser)
    }
}
