/*
 * Handles errors given to it. Undeliverable errors, raised after the subscriber has gone, are only
 * reported to the error tracker. Any other error is printed and then passed to the current
 * thread's uncaught-exception handler.
 */
package app.di2

import com.quavedor.common.error.ErrorTracker
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer

class RxErrorHandler(private val errorTracker: ErrorTracker) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        when (throwable) {
            is UndeliverableException -> reportUndeliverableError(throwable)
            else -> {
                throwable.printStackTrace()
                rethrowOnUncaughtHandler(throwable)
            }
        }
    }

    private fun reportUndeliverableError(e: UndeliverableException) {
        errorTracker.error("RxJava error couldn't be delivered - error emitted after unsubscribe", e)
    }

    private fun rethrowOnUncaughtHandler(e: Throwable) {
        val thread = Thread.currentThread()
        thread.uncaughtExceptionHandler.uncaughtException(thread, e)
    }
}
