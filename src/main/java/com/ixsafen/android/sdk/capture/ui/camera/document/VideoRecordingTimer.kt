/*
 * Times a document video recording: it waits for a valid recording, runs for the video length with
 * the torch optionally switched on partway through, and then stops recording.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import com.ixsafen.android.sdk.capture.internal.util.logging.Timber
import com.ixsafen.android.sdk.capture.utils.delayUntil
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay

internal class VideoRecordingTimer(
    private val recordingTimeoutMs: Long,
    private val torchTurnOnTimeMs: Long,
    private val videoLengthMs: Long,
    private val model: DocumentCaptureViewModel,
    private val hasValidRecording: () -> Boolean,
) {

    suspend operator fun invoke() {
        try {
            delayUntil(recordingTimeoutMs) { hasValidRecording() }
            // The torch is switched on mid-recording only when its start time falls inside the video length
            if (torchTurnOnTimeMs in 1 until videoLengthMs) {
                delay(torchTurnOnTimeMs)
                model._shouldEnableTorch.value = true
                // Waits only the remainder, so the total stays at videoLengthMs; for example, a
                // torch at 1000 ms in a 3000 ms video waits 1000, then 2000.
                delay(videoLengthMs - torchTurnOnTimeMs)
            } else {
                delay(videoLengthMs)
            }
        } catch (e: TimeoutCancellationException) {
            model.onErrorVideoTaking()
            Timber.e(e, "startDocumentVideoRecordingTimer failed")
        } finally {
            // Runs after success, timeout or cancellation, so recording is stopped in each case.
            model.stopDocumentRecording()
        }
    }
}
