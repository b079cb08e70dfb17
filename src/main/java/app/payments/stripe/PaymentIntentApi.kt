package app.payments.stripe

import a00.n_2
import a00.s_2
import com.google.gson.JsonElement
import ru.x_2

interface PaymentIntentApi {

    /**
     * The path's id placeholder is filled from the annotated parameter.
     */
    @n_2("v1/payment_intents/{id}")
    fun getPaymentIntent(@s_2("id") id: Int): x_2<JsonElement>
}
