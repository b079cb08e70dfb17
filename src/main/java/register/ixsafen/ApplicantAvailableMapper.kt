/*
 * Wraps a loaded applicant in the ApplicantAvailable state, serving as the presenter's map
 * function after a successful load.
 */
package register.ixsafen

import com.quavedor.register.ixsafen.model.IxsafenApplicant

internal object ApplicantAvailableMapper : Function1<IxsafenApplicant, IxsafenViewState.ApplicantAvailable> {
    override fun invoke(applicant: IxsafenApplicant): IxsafenViewState.ApplicantAvailable =
        IxsafenViewState.ApplicantAvailable(applicant)
}
