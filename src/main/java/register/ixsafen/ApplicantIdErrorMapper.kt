/*
 * Turns a failed applicant-id load into its error state, first logging the throwable through
 * Timber so the cause is recorded.
 */
package register.ixsafen

import timber.log.Timber

internal object ApplicantIdErrorMapper : Function1<Throwable, IxsafenViewState.ErrorIxsafenApplicantIdCantBeRetrieved> {

    override fun invoke(error: Throwable): IxsafenViewState.ErrorIxsafenApplicantIdCantBeRetrieved {
        Timber.e(error, "Ixsafen applicant id couldn't be retrieved")
        return IxsafenViewState.ErrorIxsafenApplicantIdCantBeRetrieved(error)
    }
}
