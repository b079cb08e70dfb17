/*
 * Fetches by id a value of the type the TypeToken names.
 */
package com.quavedor.payments

import com.google.gson.reflect.TypeToken
import io.reactivex.Single

interface TypedRequestApi {

    fun <T> request(typeToken: TypeToken<T>, id: Int): Single<T>
}
