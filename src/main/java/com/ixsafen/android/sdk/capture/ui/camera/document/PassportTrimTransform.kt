/*
 * Applies trimPassport to the rectangle of a detected result when the document is a passport; any
 * other result passes through unchanged.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import com.ixsafen.android.sdk.capture.detector.rectangle.RectDetectionResult
import com.ixsafen.android.sdk.capture.utils.trimPassport

internal class PassportTrimTransform(
    private val isPassport: Boolean,
) {
    operator fun invoke(result: RectDetectionResult): RectDetectionResult {
        return if (isPassport && result is RectDetectionResult.RectDetected) {
            // copy keeps the result's other fields and replaces only the rectangle.
            result.copy(rect = trimPassport(result.rect))
        } else {
            result
        }
    }
}
