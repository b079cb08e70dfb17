/*
 * Forwards info messages, and errors with their throwable, straight to the shared Logger.
 */
package app.activity

import logging.Logger
import logging.error
import logging.info

object RemoteLogger {
    fun logInfo(message: String) {
        Logger.info(message)
    }

    fun logError(throwable: Throwable, message: String) {
        Logger.error(throwable, message)
    }
}
