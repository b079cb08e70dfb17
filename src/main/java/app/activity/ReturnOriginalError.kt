package app.activity

import ru.b0_2
import ru.x_2

/**
 * Ignores the error it receives and passes on the stored one instead.
 */
class ReturnOriginalError constructor(private val error: Throwable) : (Throwable) -> b0_2<out ActivityState> {
  override fun invoke(it: Throwable): b0_2<out ActivityState> = x_2.n(error)
}
