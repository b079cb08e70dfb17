/*
 * On an image processing error, pushes true to the view model's imageProcessingFinished relay, so
 * listeners still see processing end when it fails.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import com.ixsafen.android.sdk.capture.ui.camera.rx.DocumentCaptureDelayTransformer
import kotlinx.coroutines.flow.FlowCollector

internal class ImageProcessingFinishedOnError constructor(private val model: DocumentCaptureViewModel) {

    suspend operator fun invoke(
        collector: FlowCollector<DocumentCaptureDelayTransformer.DocumentCaptureResult>,
        e: Throwable,
    ) {
        model.imageProcessingFinished.accept(true)
    }
}
