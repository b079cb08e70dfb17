/*
 * Converts nullables to Optional and strips Optional wrappers from RxJava 2 and RxJava 3 streams.
 * All three receiver forms call the top-level optionalOf. Every unwrapping keeps the Some items
 * and drops the None items, so downstream code only ever sees plain values.
 */
package app.extensions

/**
 * A null value becomes None, anything else Some.
 */
fun <T : Any> optionalOf(value: T?): Optional<T> =
    if (value == null) Optional.None else Optional.Some(value)

/**
 * Without JvmName, this receiver form and the top-level optionalOf would both compile to a static
 * optionalOf(Object) and clash on the JVM.
 */
@JvmName("optionalOfReceiver")
fun <T : Any> T?.optionalOf(): Optional<T> = optionalOf(this)

fun <T : Any> T?.toOptional(): Optional<T> = optionalOf(this)

fun <T : Any> T?.asOptional(): Optional<T> = optionalOf(this)

/**
 * Drops the None items and unwraps the Some items.
 */
fun <T : Any> io.reactivex.Observable<out Optional<T>>.unwrapOptionalObservable(): io.reactivex.Observable<T> =
    this.filter { it is Optional.Some }
        .map { (it as Optional.Some).value }

/**
 * Java callers reach this RxJava 3 version under the name unwrapOptionalObservable3.
 */
@JvmName("unwrapOptionalObservable3")
fun <T : Any> io.reactivex.rxjava3.core.Observable<out Optional<T>>.unwrapOptionalObservable(): io.reactivex.rxjava3.core.Observable<T> =
    this.filter { it is Optional.Some }
        .map { (it as Optional.Some).value }

/**
 * Completes empty for None, succeeds with the value for Some.
 */
fun <T : Any> io.reactivex.Maybe<out Optional<T>>.unwrapOptional(): io.reactivex.Maybe<T> =
    this.filter { it is Optional.Some }
        .map { (it as Optional.Some).value }

/**
 * Same as unwrapOptionalObservable, for RxJava 3 streams.
 */
fun <T : Any> io.reactivex.rxjava3.core.Observable<out Optional<T>>.filterSome(): io.reactivex.rxjava3.core.Observable<T> =
    this.unwrapOptionalObservable()
