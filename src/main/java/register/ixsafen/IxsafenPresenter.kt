package register.ixsafen

import app.extensions.concatWithItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter

/**
 * Renders view states built from the applicant load and from each Ixsafen result submission, ending
 * with a single NextStep.
 */
class IxsafenPresenter(
    private val ixsafenPresenterSetup: IxsafenPresenterSetup
) : MviBasePresenter<IxsafenAuthorisationView, IxsafenViewState>() {

    override fun bindIntents() {

        val initialState: Observable<out IxsafenViewState> =
            intent { it.completionStream() }
                .startWith(Unit)
                .switchMap { buildStates() }

        val ixsafenResultStates: Observable<out IxsafenViewState> =
            intent { it.resultStream() }
                .switchMap { ixsafenData ->
                    ixsafenPresenterSetup.submit(ixsafenData)
                        .toSingleDefault<IxsafenViewState>(IxsafenViewState.NextStep)
                        .toObservable()
                        .startWith(IxsafenViewState.IxsafenDataUpload)
                        .onErrorReturn {
                            // Carries the collected data alongside the error, so the submitted
                            // values stay available in this state.
                            IxsafenViewState.ErrorCantCompleteWithData(ixsafenData, it)
                        }
                }

        val mergedStates = Observable
            .merge(initialState, ixsafenResultStates)
            .takeWhile(NotNextStepPredicate) // stop before the first NextStep, then emit NextStep once at the end
            .concatWithItem(IxsafenViewState.NextStep)

        subscribeViewState(mergedStates.observeOn(AndroidSchedulers.mainThread())) { view, state -> view.render(state) }
    }

    /**
     * A successful load maps to ApplicantAvailable; a failed load maps to
     * ErrorIxsafenApplicantIdCantBeRetrieved, which also logs the error.
     */
    private fun buildStates(): Observable<IxsafenViewState> =
        ixsafenPresenterSetup.loadApplicant()
            .toObservable()
            .map<IxsafenViewState>(ApplicantAvailableMapper)
            .startWith(IxsafenViewState.ApplicantIdLoading)
            .onErrorReturn(ApplicantIdErrorMapper)
}
