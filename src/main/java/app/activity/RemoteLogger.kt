package app.activity

import app.log.Logger
import app.logging.error
import app.logging.info

/**
 * A thin facade that forwards to Logger at info and error level.
 */
object RemoteLogger {
    fun logInfo(message: String) {
        Logger.info(message)
    }

    fun logError(throwable: Throwable, message: String) {
        Logger.error(throwable, message)
    }
}
