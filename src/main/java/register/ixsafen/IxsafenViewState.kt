/*
 * Defines the closed set of states the Ixsafen screen renders, from loading the applicant through
 * uploading collected data to NextStep.
 */
package register.ixsafen

import com.quavedor.register.ixsafen.model.IxsafenApplicant
import ixsafen.IxsafenCollectedData

/**
 * Every state the Ixsafen screen can render; NextStep ends the presenter's stream.
 */
sealed class IxsafenViewState {
    data object ApplicantIdLoading : IxsafenViewState()
    data class ErrorIxsafenApplicantIdCantBeRetrieved(val error: Throwable) : IxsafenViewState()

    data class ApplicantAvailable(val applicant: IxsafenApplicant) : IxsafenViewState()

    /**
     * Carries the collected data whose submission failed together with the cause.
     */
    data class ErrorCantCompleteWithData(val ixsafenCollectedData: IxsafenCollectedData,
                                         val error: Throwable) : IxsafenViewState()
    data object IxsafenDataUpload : IxsafenViewState()

    /**
     * Data-object equality lets NotNextStepPredicate find this state with a plain != check.
     */
    data object NextStep : IxsafenViewState()
}
