/*
 * Wraps a failure cause together with the PendingIntent that resolves it.
 */
package app.location2

import android.app.PendingIntent

class ResolvableException(
    val resolution: PendingIntent,
    cause: Throwable
) : Exception(cause)
