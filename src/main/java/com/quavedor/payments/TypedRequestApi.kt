package com.quavedor.payments

import com.google.gson.reflect.TypeToken
import ru.x_2

interface TypedRequestApi {

    /**
     * Generic request whose result type is carried by the TypeToken.
     */
    fun <T> request(typeToken: TypeToken<T>, id: Int): x_2<T>
}
