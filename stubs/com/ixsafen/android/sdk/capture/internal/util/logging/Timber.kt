// Stand-in for the ID-capture SDK's internal logger (internal SDK type, not served): forwards to Timber.
package com.ixsafen.android.sdk.capture.internal.util.logging

object Timber {
    fun e(t: Throwable, message: String) {
        timber.log.Timber.e(t, message)
    }
}
