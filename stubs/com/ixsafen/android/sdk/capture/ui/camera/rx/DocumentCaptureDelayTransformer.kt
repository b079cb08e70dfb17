// Stand-in for the ID-capture SDK's capture-delay transformer (internal SDK type, not served): only its result type.
package com.ixsafen.android.sdk.capture.ui.camera.rx

class DocumentCaptureDelayTransformer {
    sealed class DocumentCaptureResult {
        object Ready : DocumentCaptureResult()
        object Delayed : DocumentCaptureResult()
    }
}
