/*
 * Exposes the wallet screen state as LiveData by combining the credit-pack offers for the resolved
 * system with whether referral credits are present in the app variables. A retry subject restarts
 * the combined pipeline. Each emission becomes a result, which is folded into a resource that
 * keeps the last loaded state after a failure. The pipeline is replayed from one shared
 * connection, which is disposed when the view model is cleared.
 */
package com.quavedor.wallet

import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.ViewModel
import com.quavedor.data.configuration.model.ReferralCredits
import com.quavedor.data.offer.OfferItem
import com.quavedor.data.offer.OfferListing
import app.configuration.ConfigurationRepository
import app.extensions.Optional
import app.extensions.SingleEvent
import app.extensions.observableToResult
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.di.offers.BestSystemSelector
import app.di.offers.OfferApi
import resource.Resource
import result.Result

class WalletViewModel(
    offersApi: OfferApi,
    offerBestSystemSelector: BestSystemSelector,
    configurationRepository: ConfigurationRepository
) : ViewModel() {

    /**
     * The default value lets the first subscription load immediately; each later retry() emission
     * makes switchMap drop the previous combined stream and subscribe again.
     */
    private val retrySubject = BehaviorSubject.createDefault(Unit)
    private val disposables = CompositeDisposable()

    val systemId = offerBestSystemSelector.resolveSystemId()

    /**
     * With no system id, this source fails at once, so the state turns into a failure instead of
     * waiting forever.
     */
    private val creditPacks = systemId?.let { offersApi.listOffers(it, OfferItem.OfferCategory.CREDIT_PACK) }
        ?: Single.error(IllegalStateException("SystemId is null"))

    private val hasReferAFriend = configurationRepository.getAppVariablesFlow()
        .map { IsLoadedMapper(it) }

    val state = LiveDataReactiveStreams.fromPublisher(
        retrySubject.switchMap {
            // combineLatest emits only after both sources have produced a value, so the state
            // stays Loading until offers and app variables have both arrived.
            Observable.combineLatest(
                creditPacks.toObservable().distinctUntilChanged(),
                hasReferAFriend.distinctUntilChanged(),
                WalletStateCombiner
            ).observableToResult()
        }.scan(
            Resource.Success(WalletState.Loading),
            ResultAccumulator(WalletState.Loading)
        )
            .replay(1)
            .autoConnect(1) {
                // autoConnect keeps the upstream connected after the LiveData unsubscribes, so
                // this connection is stored for onCleared to dispose.
                disposables.add(it)
            }
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
    )

    fun retry() {
        retrySubject.onNext(Unit)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    // A failure keeps the last loaded state unless nothing beyond the initial state was loaded yet.
    private class ResultAccumulator(
        private val initial: WalletState
    ) : (Resource<SingleEvent<Throwable>, WalletState>, Result<SingleEvent<Throwable>, WalletState>) -> Resource<SingleEvent<Throwable>, WalletState> {
        override fun invoke(
            old: Resource<SingleEvent<Throwable>, WalletState>,
            new: Result<SingleEvent<Throwable>, WalletState>
        ): Resource<SingleEvent<Throwable>, WalletState> {
            return when (new) {
                is Result.Failure -> {
                    when (old) {
                        is Resource.Failure -> Resource.Failure(new.error)
                        is Resource.Partial -> Resource.Partial(new.error, old.rightValue)
                        is Resource.Success -> when (old.value) {
                            // Example: Success(Loading) followed by a failure gives Failure, while
                            // Success(CreditPacks) followed by a failure gives Partial with the
                            // error and those credit packs.
                            initial -> Resource.Failure(new.error)
                            else -> Resource.Partial(new.error, old.value)
                        }
                    }
                }
                is Result.Success -> Resource.Success(new.value)
            }
        }
    }

    private object WalletStateCombiner : (List<OfferListing>, Boolean) -> WalletState {
        override fun invoke(
            creditPacks: List<OfferListing>,
            hasReferAFriend: Boolean
        ): WalletState {
            // Credit packs take priority over the referral flag: an empty list with the flag true
            // gives ReferAFriend, and a non-empty list always gives CreditPacks.
            return when {
                creditPacks.isNotEmpty() -> WalletState.CreditPacks(creditPacks)
                hasReferAFriend -> WalletState.ReferAFriend
                else -> WalletState.NoOffers
            }
        }
    }

    private object IsLoadedMapper : (Optional<ReferralCredits?>) -> Boolean {
        override fun invoke(credits: Optional<ReferralCredits?>): Boolean {
            // Any Some counts as loaded, including one that wraps a null value.
            return when (credits) {
                Optional.None -> false
                is Optional.Some -> true
            }
        }
    }
}
