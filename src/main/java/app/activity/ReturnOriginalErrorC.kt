/*
 * Discards the error it is given and returns a Single that fails with the stored error.
 */
package app.activity

import io.reactivex.SingleSource
import io.reactivex.Single

class ReturnOriginalErrorC constructor(private val error: Throwable) : (Throwable) -> SingleSource<out ActivityState> {
  override fun invoke(it: Throwable): SingleSource<out ActivityState> = Single.error(error)
}
