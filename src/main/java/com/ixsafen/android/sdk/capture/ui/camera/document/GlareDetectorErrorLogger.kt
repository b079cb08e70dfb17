/*
 * Logs errors from the glare detector flow at error level, with a fixed message and the
 * exception's stack trace; nothing is emitted in their place.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import com.ixsafen.android.sdk.capture.internal.util.logging.Timber
import com.ixsafen.android.sdk.capture.ui.camera.rx.DocumentCaptureDelayTransformer
import kotlinx.coroutines.flow.FlowCollector

internal class GlareDetectorErrorLogger {

    suspend operator fun invoke(
        collector: FlowCollector<DocumentCaptureDelayTransformer.DocumentCaptureResult>,
        e: Throwable,
    ) {
        Timber.e(e, "Error on glare detector")
    }
}
