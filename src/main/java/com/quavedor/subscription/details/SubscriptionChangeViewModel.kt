/*
 * Runs a subscription change through the interactor and exposes its progress as ChangeState
 * LiveData: first InProgress, then Idle with a success or failure. Results are switched to the
 * main thread before being posted, and the request is disposed in onCleared.
 */
package com.quavedor.subscription.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavedor.data.subscription.model.Subscription
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.android.schedulers.AndroidSchedulers

class SubscriptionChangeViewModel(
    private val subscriptionChangeController: SubscriptionDetailsInteractor
) : ViewModel() {

    /**
     * Disposables of this view model, disposed in [onCleared].
     */
    private val disposables = CompositeDisposable()

    /**
     * Holds the view state
     */
    private val mutableState = MutableLiveData<ChangeState>()
    val state: LiveData<ChangeState> = mutableState

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun changeSubscription(subscription: Subscription.Current) {
        // This is set synchronously before the request starts, so the method must be called on the
        // main thread, as the LiveData value setter requires.
        mutableState.value = ChangeState.InProgress

        // Request the subscription change
        disposables += subscriptionChangeController.changeCurrentSubscription(
            subscription
        ).map {
            ChangeState.Idle(it)
        }.onErrorReturn {
            // Errors become an Idle failure state instead of reaching subscribe, which has no
            // error handler.
            ChangeState.Idle(it)
        }.observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe {
            mutableState.value = it
        }
    }

}
