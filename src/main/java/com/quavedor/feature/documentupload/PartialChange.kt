/*
 * Lists the single-step updates that DocumentUploadReducer applies to the upload view state. Each
 * case carries only the data for the fields it changes.
 */
package com.quavedor.feature.documentupload

import app.di.documentupload.DocumentSelection

sealed class PartialChange {
    data class FrontDocumentSet(
        val frontDocumentState: IdentificationDocumentFragment.DocumentState
    ) : PartialChange()

    data class BackDocumentSet(
        val backDocumentState: IdentificationDocumentFragment.DocumentState
    ) : PartialChange()

    data object GoToNextScreen : PartialChange()

    /**
     * Says which of front or back is missing. The reducer stores it as the document error.
     */
    data class DocumentErrorState(
        val missingFrontOrBackError: DocumentSelection
    ) : PartialChange()

    data object DocumentsErrorDialogShown : PartialChange()

    data object InProgress : PartialChange()
    data object UnknownError : PartialChange()
}
