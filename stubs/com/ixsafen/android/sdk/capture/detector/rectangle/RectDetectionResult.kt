// Stand-in for the ID-capture SDK's rectangle detection result (internal SDK type, not served).
package com.ixsafen.android.sdk.capture.detector.rectangle

import android.graphics.RectF

sealed class RectDetectionResult {
    object NoRectDetected : RectDetectionResult()
    data class RectDetected(val rect: RectF) : RectDetectionResult()
}
