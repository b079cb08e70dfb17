/*
 * Selfie screen states are either a GoToNextScreen signal or a State holding the selfie, its
 * errors and a progress flag.
 */
package feature.documentupload

import com.quavedor.feature.documentupload.IdentificationDocumentFragment
import app.di.documentupload.DocumentSelection

sealed class SelfieUploadViewState {
    data object GoToNextScreen : SelfieUploadViewState()

    /**
     * The defaults describe the starting screen: an empty selfie, no errors and nothing in
     * progress. A null error field means there is no error of that kind.
     */
    data class State(
        val selfie: IdentificationDocumentFragment.DocumentState
        = IdentificationDocumentFragment.DocumentState.Empty,
        val documentErrors: DocumentErrorState? = null,
        val otherErrors: ErrorType? = null,
        val inProgress: Boolean = false
    ) : SelfieUploadViewState() {
        data class DocumentErrorState(
            val missingError: DocumentSelection
        )
    }

    enum class ErrorType {
        UNKNOWN_ERROR
    }
}
