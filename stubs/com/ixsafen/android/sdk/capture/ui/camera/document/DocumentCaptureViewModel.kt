// Stand-in for the ID-capture SDK's document capture view model (internal SDK type, not served): the members
// that the SDK classes in src/main/java/com/ixsafen call, keeping their state.
package com.ixsafen.android.sdk.capture.ui.camera.document

import com.ixsafen.android.sdk.capture.detector.rectangle.RectDetectionResult
import com.ixsafen.android.sdk.capture.internal.usecase.AccessibleDocumentCaptureUseCaseResult
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

internal class DocumentCaptureViewModel(val isProofOfAddress: Boolean = false) {
    val accessibleCaptureRectangleDetection = MutableSharedFlow<RectDetectionResult>(replay = 1)
    val applyValidationsFlow: PublishRelay<ByteArray> = PublishRelay.create()
    val imageProcessingFinished: BehaviorRelay<Boolean> = BehaviorRelay.create()
    val _shouldEnableTorch = MutableStateFlow(false)
    var capturedImage: ByteArray? = null
    var lastAccessibleResult: AccessibleDocumentCaptureUseCaseResult? = null
    var proofOfAddressImage: ByteArray? = null
    var manualFallbackStarted = false
    var videoError = false
    var recording = true

    fun processAccessibleDocumentCaptureResult(result: AccessibleDocumentCaptureUseCaseResult) {
        lastAccessibleResult = result
    }

    fun onCaptureForProofOfAddressDone(image: ByteArray) {
        proofOfAddressImage = image
    }

    fun startManualFallbackTimer() {
        manualFallbackStarted = true
    }

    fun onErrorVideoTaking() {
        videoError = true
    }

    fun stopDocumentRecording() {
        recording = false
    }
}
