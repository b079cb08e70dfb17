/*
 * Discards the incoming error and emits a Single that fails with the captured error.
 */
package app.activity

import io.reactivex.Single
import io.reactivex.SingleSource

class SwapErrorPassthrough(
    private val error: Throwable,
) : (Throwable) -> SingleSource<out ActivityState> {
    override fun invoke(it: Throwable): SingleSource<out ActivityState> = Single.error(error)
}
