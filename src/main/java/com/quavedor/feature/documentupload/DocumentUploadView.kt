/*
 * Exposes the screen's inputs as four streams whose types match the inputs of
 * DocumentUploadTransformer.transform, and accepts either a state snapshot or the next-screen
 * signal to render.
 */
package com.quavedor.feature.documentupload

import mvp.BaseView
import io.reactivex.Observable

interface DocumentUploadView : BaseView {
    fun observeNextButtonClicks(): Observable<Array<String>>
    fun observeFrontDocument(): Observable<IdentificationDocumentFragment.DocumentState>
    fun observeBackDocument(): Observable<IdentificationDocumentFragment.DocumentState>
    fun observeErrorDialogShown(): Observable<Unit>
    fun render(state: DocumentUploadModel)
}
