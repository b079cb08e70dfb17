/*
 * Typed factory helper that erases the token to Any and casts the result back.
 */
@file:JvmName("PaymentVmKt")

package paymentsheet

import com.google.gson.reflect.TypeToken

@Suppress("UNCHECKED_CAST")
fun <Q> PaymentVm.PaymentVmFactory.create(typeToken: TypeToken<Q>): PaymentVm<Q> =
	create(typeToken as TypeToken<Any>) as PaymentVm<Q>
