/*
 * Waits out an animation, then sends the captured image on: proof-of-address captures finish
 * directly, and other documents go through validation.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import kotlinx.coroutines.delay

internal class ApplyValidationsAfterAnimationDelayAction(
    private val animationDelayMs: Long,
    private val model: DocumentCaptureViewModel,
) {

    suspend operator fun invoke() {
        delay(animationDelayMs)
        // If no image was captured by the end of the delay, nothing is sent on.
        val image = model.capturedImage ?: return
        if (!model.isProofOfAddress) {
            model.applyValidationsFlow.accept(image)
        } else {
            model.onCaptureForProofOfAddressDone(image)
        }
    }
}
