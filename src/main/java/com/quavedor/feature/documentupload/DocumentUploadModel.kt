/*
 * Defines what the document upload screen can be told to render: a full snapshot of both document
 * sides, errors and progress, or a one-off signal to move to the next screen.
 */
package com.quavedor.feature.documentupload

import com.quavedor.feature.documentupload.IdentificationDocumentFragment.DocumentState
import app.di.documentupload.DocumentSelection

sealed class DocumentUploadModel {

    /**
     * The defaults describe a fresh screen, with both sides empty, no errors and an idle progress
     * state.
     */
    data class DocumentUploadState(
        val frontDocumentState: DocumentState = DocumentState.Empty,
        val backDocumentState: DocumentState = DocumentState.Empty,
        val documentErrors: DocumentErrorState? = null,
        val progressState: ProgressState = ProgressState.IDLE,
        val otherErrors: OtherError? = null
    ) : DocumentUploadModel() {

        data class DocumentErrorState(
            val missingError: DocumentSelection
        )
    }

    enum class ProgressState {
        IDLE,
        IN_PROGRESS
    }

    enum class OtherError {
        UNKNOWN_ERROR
    }

    data object GoToNextScreen : DocumentUploadModel()
}
