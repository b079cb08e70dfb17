package com.quavedor.payments

import com.quavedor.data.payment.model.UserPaymentMethod
import com.google.gson.JsonElement
import ru.x_2

interface PaymentMethodUpdateApi {
    /**
     * Posts the serialized update and returns the changed method.
     */
    @a00.o("v2/payment_method")
    fun updatePaymentMethod(@a00.a_2 data: JsonElement): x_2<UserPaymentMethod>
}
