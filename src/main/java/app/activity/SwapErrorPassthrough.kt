package app.activity

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

class SwapErrorPassthrough(
    private val error: Throwable,
) : (Throwable) -> SingleSource<out ActivityState> {
    /**
     * Drops the incoming error and raises the captured original error.
     */
    override fun invoke(it: Throwable): SingleSource<out ActivityState> = Single.error(error)
}
