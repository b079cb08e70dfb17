/*
 * Gives object-style access to the logger that ErrorTracker.getLogger returns.
 */
package com.quavedor.common.error

object ErrorLoggerAccess {
    fun getLogger(): ErrorTracker = ErrorTracker.getLogger()
}
