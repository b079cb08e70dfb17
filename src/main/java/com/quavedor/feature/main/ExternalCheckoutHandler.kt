/*
 * Wraps the checkout call for an external rental in a stream of UI states that the presenter
 * relays to the screen.
 */
package com.quavedor.feature.main

import app.activity.ActivityController
import app.activity.RentalSettings
import app.extensions.concatWithItem
import app.extensions.wrapMaybeToSingle
import io.reactivex.Observable
import io.reactivex.ObservableSource

class ExternalCheckoutHandler(
    private val activityController: ActivityController,
    private val checkoutLocationProvider: RentalSettings,
) {
    sealed class CheckoutState {
        data object Idle : CheckoutState()

        data object InProgress : CheckoutState()

        data class Error(
            val throwable: Throwable,
        ) : CheckoutState()
    }

    /**
     * Emits InProgress first, then whatever the checkout call emits. A failure becomes a single
     * Error state instead of ending the stream with an error, and Idle is appended after either
     * outcome, so a failed run reads InProgress, Error, Idle.
     */
    fun observeCheckout(externalCheckoutId: String): Observable<CheckoutState> {
        return activityController.checkoutLocation(
            externalCheckoutId,
            checkoutLocationProvider.locationSingle.wrapMaybeToSingle(),
        )
            .toObservable<CheckoutState>()
            .startWith(CheckoutState.InProgress)
            .onErrorResumeNext(ErrorToStateMapper)
            .concatWithItem(CheckoutState.Idle)
    }

    /**
     * Fallback for onErrorResumeNext that replaces the failed source with one Error state carrying
     * the original throwable.
     */
    private object ErrorToStateMapper : (Throwable) -> ObservableSource<out CheckoutState> {
        override fun invoke(throwable: Throwable): ObservableSource<out CheckoutState> {
            return Observable.just(CheckoutState.Error(throwable))
        }
    }
}
