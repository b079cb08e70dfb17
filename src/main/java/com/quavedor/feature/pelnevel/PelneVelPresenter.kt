/*
 * Runs the referral screen as an MVI loop. A load action fires once at bind, and share actions
 * come from view clicks. Both are merged, split by type into load and share results, folded by a
 * reducer into states, and rendered on the main thread. The reducer also starts the share through
 * the coordinator, so sharing is a side effect of state changes. A click made before the link
 * arrives is held in ClickWaitingForDynamicLink, and the share fires once the link succeeds or
 * fails.
 */
package com.quavedor.feature.pelnevel

import app.benefit.di.UserReferralState
import com.quavedor.data.configuration.model.ReferralCredits
import pelnevel.ReferralShareController
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.functions.BiFunction

/**
 * downloadPromoCodeUseCase supplies the stream of user state, credits and link state. coordinator
 * carries out the actual share.
 */
class PelneVelPresenter(
    private val downloadPromoCodeUseCase: ReferralLinkGenerator,
    private val coordinator: ReferralShareController,
) : MviBasePresenter<PelneVelView, PelneVelState>() {

    private val actionTransformer: ObservableTransformer<PelneVelAction.DownloadDataAction, PelneVelResult.LoadResult>
        get() = ObservableTransformer { it.handleActions() }

    private val shareTransformer: ObservableTransformer<PelneVelAction.ShareClickAction, PelneVelResult.ShareResult>
        get() = ObservableTransformer { it.mapShareClick() }

    override fun bindIntents() {
        // This emits exactly once per bindIntents, so loading starts as soon as the intents are
        // bound.
        val downloadDataAction: Observable<PelneVelAction.DownloadDataAction> =
            Observable.just(PelneVelAction.DownloadDataAction)
        val shareClickAction: Observable<PelneVelAction.ShareClickAction> =
            intent(PelneVelView::shareClicks).map(ShareEventMapper)

        val actions = Observable.merge(downloadDataAction, shareClickAction)
        val viewStates = actions.compose {
            // Both action branches share a single subscription to the upstream
            it.publish { action ->
                Observable.merge(
                    action.ofType(PelneVelAction.ShareClickAction::class.java)
                        .compose(shareTransformer),
                    action.ofType(PelneVelAction.DownloadDataAction::class.java)
                        .compose(actionTransformer),
                )
            }
        }
            .scan(PelneVelState.Initial, BiFunction(this::applyReducer))
            .observeOn(AndroidSchedulers.mainThread())
        subscribeViewState(viewStates) { view, viewState -> view.render(viewState) }
    }

    /**
     * switchMap would drop an earlier link stream if a new load action came in, though only one is
     * ever emitted here. Loading is emitted first, so the state passes through Progress before any
     * data arrives.
     */
    private fun Observable<PelneVelAction.DownloadDataAction>.handleActions(): Observable<PelneVelResult.LoadResult> =
        switchMap {
            // Each emitted triple becomes a load result. A link still loading yields
            // PromoCodeReady, so later link emissions can upgrade the state.
            downloadPromoCodeUseCase.createReferralLinkStream()
                .map(ReferralStateMapper)
                .startWith(PelneVelResult.LoadResult.Loading)
        }

    private fun Observable<PelneVelAction.ShareClickAction>.mapShareClick(): Observable<PelneVelResult.ShareResult> =
        map(ShareResultMapper)

    /**
     * The reducer runs inside scan, before observeOn, so coordinator calls happen on the thread
     * that emitted the result. Example: Initial, then Loading gives Progress. A link-state Loading
     * gives PromoCodeReady. A click gives ClickWaitingForDynamicLink. Success then shares with the
     * link and gives AllDataReady. Clicks in Initial, Progress or ClickWaitingForDynamicLink fall
     * to else and are dropped.
     */
    private fun applyReducer(state: PelneVelState, result: PelneVelResult): PelneVelState =
        when (result) {
            is PelneVelResult.LoadResult.Loading -> PelneVelState.Progress

            is PelneVelResult.LoadResult.PromoCodeReady -> PelneVelState.PromoCodeReady(
                result.userReferralState,
                result.referralCredits
            )

            is PelneVelResult.LoadResult.AllDataReady -> {
                // Only a click made while waiting triggers the share here. A link that arrives
                // with no pending click only updates the state.
                if (state is PelneVelState.ClickWaitingForDynamicLink) {
                    coordinator.shareReferral(
                        result.userReferralState.referralCode,
                        result.referralCredits,
                        result.dynamicLink
                    )
                }
                PelneVelState.AllDataReady(
                    result.userReferralState,
                    result.referralCredits,
                    result.dynamicLink
                )
            }

            is PelneVelResult.LoadResult.DynamicLinkError -> {
                // The link failed, so a pending click shares with just the code and credits.
                if (state is PelneVelState.ClickWaitingForDynamicLink) {
                    coordinator.shareReferral(
                        result.userReferralState.referralCode,
                        result.referralCredits
                    )
                }
                PelneVelState.DynamicLinkError(
                    result.userReferralState,
                    result.referralCredits
                )
            }

            is PelneVelResult.ShareResult -> when (state) {
                is PelneVelState.PromoCodeReady -> PelneVelState.ClickWaitingForDynamicLink(
                    state.userReferralState,
                    state.referralCredits
                )

                is PelneVelState.AllDataReady -> {
                    // The link is already known, so the click shares at once and the state is
                    // returned unchanged.
                    coordinator.shareReferral(
                        state.userReferralState.referralCode,
                        state.referralCredits,
                        state.dynamicLink
                    )
                    state
                }

                is PelneVelState.DynamicLinkError -> {
                    // The link failed earlier, so each click shares without it and keeps the state
                    // as it is.
                    coordinator.shareReferral(
                        state.userReferralState.referralCode,
                        state.referralCredits
                    )
                    state
                }

                else -> state
            }
        }

    /**
     * LoadResult values come from the link stream and ShareResult from clicks. The reducer matches
     * on these.
     */
    sealed class PelneVelResult {

        sealed class LoadResult : PelneVelResult() {
            data object Loading : LoadResult()

            data class DynamicLinkError(
                val userReferralState: UserReferralState,
                val referralCredits: ReferralCredits,
            ) : LoadResult()

            data class PromoCodeReady(
                val userReferralState: UserReferralState,
                val referralCredits: ReferralCredits,
            ) : LoadResult()

            /**
             * Only this result carries the link. DynamicLinkError and PromoCodeReady differ by
             * type alone, as chosen by ReferralStateMapper.
             */
            data class AllDataReady(
                val userReferralState: UserReferralState,
                val referralCredits: ReferralCredits,
                val dynamicLink: String,
            ) : LoadResult()
        }

        data object ShareResult : PelneVelResult()
    }

    sealed class PelneVelAction {
        data object DownloadDataAction : PelneVelAction()
        data object ShareClickAction : PelneVelAction()
    }

}
