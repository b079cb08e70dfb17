package register.ixsafen

import app.extensions.concatWithItem
import ru.q_2
import vo.d_2

/**
 * Renders view states built from the applicant load and from each Ixsafen result submission, ending
 * with a single NextStep.
 */
internal class IxsafenPresenter(
    private val ixsafenPresenterSetup: IxsafenPresenterSetup
) : d_2<IxsafenAuthorisationView, IxsafenViewState>() {

    override fun e() {

        val initialState: q_2<out IxsafenViewState> =
            g { it.completionStream() }
                .U0(Unit)
                .e1 { buildStates() }

        val ixsafenResultStates: q_2<out IxsafenViewState> =
            g { it.resultStream() }
                .e1 { ixsafenData ->
                    ixsafenPresenterSetup.submit(ixsafenData)
                        .N<IxsafenViewState>(IxsafenViewState.NextStep)
                        .S()
                        .U0(IxsafenViewState.IxsafenDataUpload)
                        .F0 {
                            // Carries the collected data alongside the error, so the submitted
                            // values stay available in this state.
                            IxsafenViewState.ErrorCantCompleteWithData(ixsafenData, it)
                        }
                }

        val mergedStates = q_2
            .w0(initialState, ixsafenResultStates)
            .k1(NotNextStepPredicate) // stop before the first NextStep, then emit NextStep once at the end
            .concatWithItem(IxsafenViewState.NextStep)

        i(mergedStates.A0(uu.a_2.a())) { view, state -> view.render(state) }
    }

    /**
     * A successful load maps to ApplicantAvailable; a failed load maps to
     * ErrorIxsafenApplicantIdCantBeRetrieved, which also logs the error.
     */
    private fun buildStates(): q_2<IxsafenViewState> =
        ixsafenPresenterSetup.loadApplicant()
            .S()
            .u0<IxsafenViewState>(ApplicantAvailableMapper)
            .U0(IxsafenViewState.ApplicantIdLoading)
            .F0(ApplicantIdErrorMapper)
}
