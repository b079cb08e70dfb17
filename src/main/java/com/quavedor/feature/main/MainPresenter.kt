package com.quavedor.feature.main

import account.profile.ProfileRepository
import app.account.header.AccountView
import app.activity.ActivityController
import app.activity.ReservationState
import app.extensions.Optional
import app.extensions.toOptional
import app.extensions.observeOnMainThread
import app.map.di.ExternalReservationHandler
import app.subscription.SubscriptionRepository
import app.subscription.SubscriptionState
import auth2.UserSessionState
import com.quavedor.data.payment.model.UserPaymentMethod
import com.quavedor.data.payment.model.isExpired
import com.quavedor.data.profile.model.UserProfile
import com.quavedor.data.rental.model.CheckInIdentifier
import com.quavedor.data.subscription.model.Subscription
import com.quavedor.feature.activitycontroller.StartRentalUserInput
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import logging.Logger
import java.util.concurrent.TimeUnit
import mvp.BasePresenter

class MainPresenter(
    private val userSessionStateRepository: UserSessionState,
    private val profileRepository: ProfileRepository,
    private val activityController: ActivityController,
    private val externalReservationHandler: ExternalReservationHandler,
    private val externalRentalHandler: ExternalRentalHandler,
    private val externalRentalEndHandler: ExternalCheckoutHandler,
    private val subscriptionController: SubscriptionRepository,
) : BasePresenter<AccountView>() {
    private var rentalDisposable: CompositeDisposable? = null
    private var timerDisposable: Disposable = Disposables.disposed()
    private val disposables = CompositeDisposable()

    private var isFirstAttach = true

    private fun scheduleTimer(
        duration: Long,
        timeUnit: TimeUnit,
    ) {
        // Schedules only for an invalid session, and never while a previous timer is still
        // pending, so repeated calls do not stack error dialogs.
        if (!userSessionStateRepository.isValid() && timerDisposable.isDisposed) {
            timerDisposable =
                Single.timer(duration, timeUnit)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        view.showError()
                    }
        }
    }

    override fun attachView(view: AccountView) {
        super.attachView(view)
        // The five-second timeout is armed on the first attach only; cancelTimer also clears this
        // flag so a later attach cannot re-arm it.
        if (isFirstAttach) {
            scheduleTimer(5L, TimeUnit.SECONDS)
            isFirstAttach = false
        }
    }

    /**
     * Only session-bound work stops on unbind; rental, checkout and reservation streams in
     * disposables live until destroy.
     */
    override fun unbind() {
        rentalDisposable?.dispose()
        timerDisposable.dispose()
        super.unbind()
    }

    override fun destroy() {
        super.destroy()
        disposables.dispose()
    }

    fun refreshSession() {
        val isSessionValid = userSessionStateRepository.isValid()
        // Dropping the rental subscriptions here forces fresh ones to be built once the session
        // becomes valid again.
        if (!isSessionValid) {
            rentalDisposable?.dispose()
        }
        view.setFreeRidesVisible(isSessionValid)
        if (isSessionValid) {
            // Rebuilds the profile and subscription streams only when none are live, so repeated
            // refreshes do not duplicate them.
            if (rentalDisposable?.isDisposed ?: true) {
                CompositeDisposable().also {
                    loadProfile(it)
                    subscribeToSubscription(it)
                    rentalDisposable = it
                }
            }
            // Requested on every valid refresh, even when the streams already exist, so the
            // profile is reloaded.
            profileRepository.signalUpdate()
        }
    }

    private fun loadProfile(compositeDisposable: CompositeDisposable) {
        compositeDisposable += profileRepository.profileStream.flatMap(ProfileMapper)
            .observeOnMainThread()
            .subscribeBy { profile ->
                view.showProfile(profile)
                val profilePayment = profile.paymentMethod
                // Treats a missing payment method or an expired credit card as missing; other
                // payment types count as present regardless of state.
                val missingPaymentMethod =
                    profilePayment == null ||
                        (profilePayment is UserPaymentMethod.CreditCard && profilePayment.isExpired())
                view.setFreeRidesLoading(missingPaymentMethod)
            }
    }

    private fun subscribeToSubscription(compositeDisposable: CompositeDisposable) {
        compositeDisposable += subscriptionController.subscriptionState
            .map(SubscriptionMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                view.showSubscription(it.getOrNull())
            }
    }

    fun cancelTimer() {
        isFirstAttach = false
        timerDisposable.dispose()
    }

    /**
     * Behavior relays replay the latest state to late subscribers and start from idle or done
     * values before any request.
     */
    private val statusSubject = BehaviorRelay.createDefault<ReservationState>(ReservationState.ReservationDone)

    private val rentalStateSubject = BehaviorRelay.createDefault<ExternalRentalHandler.State>(ExternalRentalHandler.State.Idle())

    private val checkoutSubject = BehaviorRelay.createDefault<ExternalCheckoutHandler.CheckoutState>(ExternalCheckoutHandler.CheckoutState.Idle)

    private object ProfileMapper : (Optional<UserProfile>) -> ObservableSource<out UserProfile> {
        override fun invoke(profile: Optional<UserProfile>): ObservableSource<out UserProfile> {
            // An absent profile emits nothing, so the view keeps its last profile instead of
            // receiving an empty one.
            return profile.getOrNull()?.let { Observable.just(it) } ?: Observable.empty()
        }
    }

    private object SubscriptionMapper : (Optional<SubscriptionState>) -> Optional<Subscription.Current> {
        override fun invoke(state: Optional<SubscriptionState>): Optional<Subscription.Current> =
            when (state) {
                is Optional.Some -> state.value.current.toOptional()

                Optional.None -> Optional.None
            }
    }

    fun getStatus(): Observable<ReservationState> {
        return statusSubject
    }

    fun getRentalState(): Observable<ExternalRentalHandler.State> {
        return rentalStateSubject
    }

    fun getCheckoutState(): Observable<ExternalCheckoutHandler.CheckoutState> {
        return checkoutSubject
    }

    fun startRental(
        checkInIdentifier: CheckInIdentifier,
        userInput: StartRentalUserInput,
        locationAddress: Pair<String, String>?,
        skipCheckOutLocationCheck: Boolean = false,
    ) {
        // Each call adds a new subscription; earlier ones are not cancelled, so overlapping
        // requests can interleave their states.
        disposables += externalRentalHandler.startRental(checkInIdentifier, userInput, locationAddress, skipCheckOutLocationCheck)
            .subscribeBy(onNext = rentalStateSubject::accept)
    }

    fun endRental(externalId: String) {
        disposables += externalRentalEndHandler.observeCheckout(externalId)
            .subscribeBy(onNext = checkoutSubject::accept)
    }

    /**
     * A publish subject keeps no value, so a flag set before handleReservation subscribes to it is
     * lost.
     */
    private val flagSubject = PublishSubject.create<Boolean>()

    fun handleExternalReservation(
        vehicleId: String,
        data: Map<String, String>,
    ) {
        Logger.log("Handling external reservation for id: $vehicleId and data: $data")
        disposables += externalReservationHandler.handleReservation(flagSubject, vehicleId, data)
            .subscribeBy(onNext = statusSubject::accept)
    }

    fun setFlag(flag: Boolean) {
        flagSubject.onNext(flag)
    }

    companion object
}
