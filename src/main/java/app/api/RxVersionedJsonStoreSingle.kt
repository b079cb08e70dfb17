/*
 * Writes a value, then emits that same value once the write completes.
 */
package app.api

import io.reactivex.Single

fun <T : Any> RxVersionedJsonStore<T>.setSingle(new: T): Single<T> =
    set(new)
            .toSingleDefault(new)
