/*
 * Turns a failure of the accessible document capture flow into a NoRectDetected signal, so
 * observers of the view model's accessible rectangle detection get an empty result instead.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import com.ixsafen.android.sdk.capture.detector.rectangle.RectDetectionResult
import com.ixsafen.android.sdk.capture.internal.usecase.AccessibleDocumentCaptureUseCaseResult
import kotlinx.coroutines.flow.FlowCollector

internal class AccessibilityCaptureErrorHandler(private val model: DocumentCaptureViewModel) {

    suspend operator fun invoke(
        collector: FlowCollector<AccessibleDocumentCaptureUseCaseResult>,
        e: Throwable,
    ) {
        model.accessibleCaptureRectangleDetection.emit(RectDetectionResult.NoRectDetected)
    }
}
