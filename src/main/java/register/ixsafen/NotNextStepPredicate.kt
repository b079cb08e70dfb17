/*
 * Returns true for any state but NextStep; the presenter's takeWhile uses it to stop.
 */
package register.ixsafen

internal object NotNextStepPredicate : Function1<IxsafenViewState, Boolean> {
    override fun invoke(viewState: IxsafenViewState): Boolean =
        viewState != IxsafenViewState.NextStep
}
