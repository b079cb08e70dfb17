/*
 * Passes each accessible document capture result to the view model, which does all the processing;
 * the handler adds no logic or state.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import com.ixsafen.android.sdk.capture.internal.usecase.AccessibleDocumentCaptureUseCaseResult

internal class AccessibilityCaptureResultHandler(
    private val model: DocumentCaptureViewModel,
) {

    suspend operator fun invoke(
        result: AccessibleDocumentCaptureUseCaseResult,
    ) {
        model.processAccessibleDocumentCaptureResult(result)
    }
}
