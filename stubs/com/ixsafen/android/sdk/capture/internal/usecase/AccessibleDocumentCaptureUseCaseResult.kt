// Stand-in for the ID-capture SDK's accessible-capture result (internal SDK type, not served).
package com.ixsafen.android.sdk.capture.internal.usecase

sealed class AccessibleDocumentCaptureUseCaseResult {
    object Captured : AccessibleDocumentCaptureUseCaseResult()
    object NotCaptured : AccessibleDocumentCaptureUseCaseResult()
}
