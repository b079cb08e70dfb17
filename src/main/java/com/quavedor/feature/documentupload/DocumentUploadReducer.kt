/*
 * Folds partial changes into the document upload view state, returning a new copy each time rather
 * than mutating the old one. Once the state is GoToNextScreen, every later change is ignored.
 * Otherwise each change rewrites only the fields it concerns, so the order in which changes arrive
 * decides the final state.
 */
package com.quavedor.feature.documentupload

class DocumentUploadReducer {
    fun reduce(
        oldViewState: DocumentUploadModel,
        partialChange: PartialChange
    ): DocumentUploadModel {
        return when (oldViewState) {
            is DocumentUploadModel.DocumentUploadState ->
                reduceDocumentState(oldViewState, partialChange)

            // GoToNextScreen is terminal: any change after it, even an error, returns it
            // unchanged.
            DocumentUploadModel.GoToNextScreen -> oldViewState
        }
    }

    private fun reduceDocumentState(
        documentUploadState: DocumentUploadModel.DocumentUploadState,
        partialChange: PartialChange
    ): DocumentUploadModel = when (partialChange) {
        is PartialChange.BackDocumentSet -> documentUploadState.copy(
            backDocumentState = partialChange.backDocumentState
        )

        is PartialChange.FrontDocumentSet -> documentUploadState.copy(
            frontDocumentState = partialChange.frontDocumentState
        )

        PartialChange.GoToNextScreen -> DocumentUploadModel.GoToNextScreen

        is PartialChange.DocumentErrorState -> documentUploadState.copy(
            documentErrors = DocumentUploadModel.DocumentUploadState.DocumentErrorState(
                missingError = partialChange.missingFrontOrBackError
            )
        )

        PartialChange.DocumentsErrorDialogShown -> documentUploadState.copy(
            documentErrors = null
        )

        // Starting work clears the earlier other error, so UnknownError followed by InProgress
        // leaves otherErrors null and progress IN_PROGRESS.
        PartialChange.InProgress -> documentUploadState.copy(
            progressState = DocumentUploadModel.ProgressState.IN_PROGRESS,
            otherErrors = null
        )

        // A failure puts progress back to IDLE at the same time as it sets the error, so the view
        // never shows both at once.
        PartialChange.UnknownError -> documentUploadState.copy(
            progressState = DocumentUploadModel.ProgressState.IDLE,
            otherErrors = DocumentUploadModel.OtherError.UNKNOWN_ERROR
        )
    }
}
