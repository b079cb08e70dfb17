/*
 * Holds the subscription details screen state as LiveData and drives it from RxJava chains through
 * SubscriptionDetailsInteractor. Starting a public change shows RequestingClaim at once, then
 * lands on Idle or NeedsAuth, and the outcome of a later payment flow comes back through
 * onChangeCompletion. Every chain sets state on the main thread, and all chains live in one
 * CompositeDisposable that is cleared on cancel and disposed with the ViewModel.
 */
package com.quavedor.subscription.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavedor.data.subscription.model.Subscription
import paymentsheet.PaymentSheetDialogFragment.FlowState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class SubscriptionDetailsPresenter
constructor(
    private val subscriptionChangeController: SubscriptionDetailsInteractor
) : ViewModel() {
    private val disposables = CompositeDisposable()

    private val _state =
        MutableLiveData<ClaimState>()
    val state: LiveData<ClaimState> = _state

    fun onChangeCompletion(completion: FlowState<SubscriptionChangeResult>) {
        // A FlowState that is neither the cancel nor a success leaves the state unchanged.
        if (completion == FlowState.FlowCancelled) {
            // drop any pending work before going back to idle
            disposables.clear()
            _state.value = ClaimState.Idle()
        } else if (completion is FlowState.FlowSuccess<SubscriptionChangeResult>) {
            // A successful flow stores the result in the profile first; Idle is shown only after
            // that update emits or fails.
            disposables +=
                subscriptionChangeController
                    .handleCompletedSubscriptionChange(completion.result)
                    .map { ClaimState.Idle(it) }
                    .onErrorReturn { ClaimState.Idle(it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { state: ClaimState ->
                        this._state.setValue(state)
                    }
        }
    }

    public fun changePublicSubscription(
        subscription: Subscription.Public,
        withTrial: Boolean = false
    ) {
        // This is set directly with setValue, so callers must be on the main thread; progress
        // shows before the request runs.
        _state.setValue(ClaimState.AuthState.RequestingClaim)
        disposables +=
            subscriptionChangeController
                .startPublicChange(subscription, withTrial)
                .map { value ->
                    when (value) {
                        is ChangeStep.Completed -> {
                            ClaimState.Idle(value.result)
                        }
                        is ChangeStep.NeedsPayment -> {
                            ClaimState.AuthState.NeedsAuth(value.paymentIntent)
                        }
                    }
                }
                .onErrorReturn { ClaimState.Idle(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    _state.value = it
                }
    }

    override fun onCleared() {
        super.onCleared()
        // Unlike clear, dispose makes the composite dispose any chain added to it later.
        disposables.dispose()
    }


}
