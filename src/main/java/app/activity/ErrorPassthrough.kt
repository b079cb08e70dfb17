/*
 * Discards the incoming error and fails with the captured one instead.
 */
package app.activity

import io.reactivex.Single
import io.reactivex.SingleSource

class ErrorPassthrough(
    private val error: Throwable,
) : (Throwable) -> SingleSource<out ActivityState> {
    override fun invoke(it: Throwable): SingleSource<out ActivityState> = Single.error(error)
}
