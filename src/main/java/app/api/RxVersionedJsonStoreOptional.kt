/*
 * Wraps a plain value with optionalOf before writing it to an Optional store, either just
 * completing or emitting the written Optional.
 */
package app.api

import app.extensions.Optional
import app.extensions.optionalOf
import io.reactivex.Completable
import io.reactivex.Single

fun <T : Any> RxVersionedJsonStore<Optional<T>>.setOptional(value: T): Completable =
    set(optionalOf(value))

fun <T : Any> RxVersionedJsonStore<Optional<T>>.setOptionalSingle(value: T): Single<Optional<T>> =
    setSingle(optionalOf(value))
