package app.di.network

import com.quavedor.common.error.ErrorTracker

/** A failed shared-preferences migration, reported to the error tracker as an error. */
internal fun ErrorTracker.logError(message: String, throwable: Throwable) = error(message, throwable)
