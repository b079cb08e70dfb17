/*
 * Drives the after-rental screen from the activity stream. While the state is RentalEnded, it
 * loads the fleet and emits a RentalEnded view state; otherwise it emits Idle. These states are
 * rendered on the main thread. Done clicks send the controller back to idle from the finished
 * state, and that subscription is held separately and disposed in unbindIntents.
 */
package com.quavedor.feature.map.rental.views.rental.afterrental

import app.activity.ActivityController
import app.activity.ActivityState
import app.di.afterrental.AfterRentalView
import app.extensions.observeOnMainThread
import app.payment.viewmodel.FleetRepository
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import presenter.BasePresenter

class AfterRentalPresenter @Inject constructor(
    private val activityController: ActivityController,
    private val fleetsController: FleetRepository
) : BasePresenter<AfterRentalView, AfterRentalViewState>() {

    private var clicksDisposable: Disposable? = null

    override fun onAttachView() {
        // switchMap drops a pending fleet load when a new activity state arrives, so a late result
        // for an earlier rental cannot replace the current state.
        val viewStates = activityController.activityStream
            .switchMap { activityState ->
                when (activityState) {
                    is ActivityState.RentalEnded -> loadRentalEndedState(activityState)
                    else -> Observable.just(AfterRentalViewState.Idle)
                }
            }

        // Clicks are subscribed outside bind and handled on the io scheduler, so the returned
        // Disposable has to be kept and disposed by hand.
        val clicksToIdle = intent { it.clicks }
            .observeOn(Schedulers.io())
            .subscribe { activityController.returnToIdleFromFinished() }

        clicksDisposable = clicksToIdle

        bind(viewStates.observeOnMainThread()) { view, viewState ->
            view.render(viewState)
        }
    }

    /**
     * The fleet is destructured from getFleet's emission and passed to the constructor that takes
     * a nullable Fleet and derives the private fleet name.
     */
    private fun loadRentalEndedState(rentalEnded: ActivityState.RentalEnded): Observable<AfterRentalViewState.RentalEnded> =
        fleetsController.getFleet(rentalEnded.rental.systemId, rentalEnded.rental.vehicleName)
            .map { (fleet) ->
                AfterRentalViewState.RentalEnded(
                    rental = rentalEnded.rental,
                    fleet = fleet,
                    priceBreakdown = rentalEnded.priceBreakdown
                )
            }

    override fun unbindIntents() {
        super.unbindIntents()
        // Disposing here stops done clicks from reaching the controller after the view is unbound.
        clicksDisposable?.dispose()
    }
}
