/*
 * Bridges the RxJava rectangle detection stream into coroutines and republishes each detection
 * result to the view model's accessible capture detection flow.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import com.ixsafen.android.sdk.capture.detector.rectangle.RectDetectionResult
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx3.asFlow

internal class EnableAccessibilityCaptureAction(
    private val rectDetectionObservable: Observable<RectDetectionResult>,
    private val model: DocumentCaptureViewModel,
) {

    suspend operator fun invoke() {
        // Suspends until the observable completes; if upstream fails, catch emits one
        // NoRectDetected and the collection then ends normally instead of rethrowing.
        rectDetectionObservable.asFlow()
            .onEach { rectDetectionResult ->
                model.accessibleCaptureRectangleDetection.emit(rectDetectionResult)
            }
            .catch { model.accessibleCaptureRectangleDetection.emit(RectDetectionResult.NoRectDetected) }
            .collect()
    }

}
