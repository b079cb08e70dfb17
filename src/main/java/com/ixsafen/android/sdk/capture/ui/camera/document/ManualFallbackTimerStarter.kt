/*
 * Starts the view model's manual fallback timer when invoked, with no extra logic.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

internal class ManualFallbackTimerStarter(private val model: DocumentCaptureViewModel) {

  operator fun invoke() {
    model.startManualFallbackTimer()
  }
}
