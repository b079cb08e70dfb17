/*
 * Builds the details screen state for one subscription id and exposes it as LiveData. The
 * repository stream for that id is required to hold a subscription, then switchMap picks a builder
 * by subscription kind, so a new emission drops the previous kind's inner stream. The current kind
 * may also watch a fallback subscription, and the public kind watches the user's subscription
 * setup, so both can emit again later. The merged stream becomes a Flowable that keeps only the
 * latest item, is wrapped into Result values, and is handed to LiveData.
 */
package com.quavedor.subscription.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import app.subscription.SubscriptionRepository
import app.subscription.containsSubscription
import app.extensions.Optional
import app.extensions.flowableToResult
import app.extensions.unwrapOptionalObservable
import com.quavedor.data.subscription.model.Subscription
import com.quavedor.subscription.details.SubscriptionState.Current as CurrentSubscriptionState
import com.quavedor.subscription.details.SubscriptionState.Next as NextSubscriptionState
import com.quavedor.subscription.details.SubscriptionState.Public as PublicSubscriptionState
import result.Result
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

class SubscriptionDetailsViewModel(
    subscriptionId: String,
    private val subscriptionController: SubscriptionRepository,
) : ViewModel() {

    // Each subscription kind is turned into its own details state stream, keeping only the latest value.
    private val subscriptionState: LiveData<Result<Throwable, SubscriptionState<out Subscription>>> =
        subscriptionController.observeSubscription(subscriptionId)
            .requireSubscription(subscriptionId)
            .switchMap { subscription ->
                when (subscription) {
                    is Subscription.Current -> buildCurrentState(subscription)
                    is Subscription.Next -> buildNextState(subscription)
                    is Subscription.Public -> buildPublicState(subscription)
                }
            }
            .toFlowable(BackpressureStrategy.LATEST)
            .flowableToResult()
            .toLiveData()

    /**
     * Read-only view of the private stream, so callers can observe but never push values.
     */
    val state: LiveData<Result<Throwable, SubscriptionState<out Subscription>>>
        get() = subscriptionState

    private fun buildCurrentState(current: Subscription.Current): Observable<CurrentSubscriptionState> {
        // Renewal date wins over end date: with both set, RenewsAt is used; with neither, Unknown.
        val timing = current.renewsAt?.let { CurrentSubscriptionState.DurationSetup.RenewsAt(it) }
            ?: current.endsAt?.let { CurrentSubscriptionState.DurationSetup.EndsAt(it) }
            ?: CurrentSubscriptionState.DurationSetup.Unknown
        // Order matters: a cancelable subscription is Enabled even when it has an end date; only
        // non-cancelable ones with an end date are Disabled.
        val cancellation = when {
            current.cancelable ->
                CurrentSubscriptionState.CancelRenewSetup.Enabled
            current.endsAt != null ->
                CurrentSubscriptionState.CancelRenewSetup.Disabled
            else ->
                CurrentSubscriptionState.CancelRenewSetup.Hidden
        }
        val fallbackId = current.fallbackId
        // With a fallback id, the state is rebuilt on each fallback emission, so its title fills
        // in once the repository loads it.
        return if (fallbackId != null) {
            // An empty fallback result starts a repository refresh and maps to a null title for
            // now.
            subscriptionController.observeSubscription(fallbackId)
                .doOnNext { if (it.resolve() == null) subscriptionController.refresh() }
                .map {
                    CurrentSubscriptionState(
                        subscription = current,
                        durationSetup = timing,
                        cancelRenewSetup = cancellation,
                        fallbackSubscriptionTitle = it.resolve()?.title,
                    )
                }
        } else {
            // Without a fallback there is nothing to wait for, so one state is emitted and the
            // stream completes.
            Observable.just(
                CurrentSubscriptionState(
                    subscription = current,
                    durationSetup = timing,
                    cancelRenewSetup = cancellation,
                    fallbackSubscriptionTitle = null,
                )
            )
        }
    }

    /**
     * The next kind needs no extra data, so it is a single fixed emission.
     */
    private fun buildNextState(next: Subscription.Next): Observable<NextSubscriptionState> =
        Observable.just(NextSubscriptionState(next))

    /**
     * Switch eligibility is recomputed on each new user subscription setup.
     */
    private fun buildPublicState(public: Subscription.Public): Observable<PublicSubscriptionState> =
        subscriptionController.subscriptionState.unwrapOptionalObservable()
            .map { userSubscriptionSetup ->
                PublicSubscriptionState(
                    subscription = public,
                    canSwitch = if (userSubscriptionSetup.containsSubscription(public.id)) {
                        // True when the setup already contains this public subscription's id.
                        PublicSubscriptionState.SwitchEligibility.True
                    } else {
                        // False carries the title of the user's current subscription.
                        PublicSubscriptionState.SwitchEligibility.False(userSubscriptionSetup.subscription.title)
                    }
                )
            }

    private fun Observable<Optional<Subscription>>.requireSubscription(
        id: String,
    ): Observable<Subscription> {
        // An empty result for the id throws inside map, which ends the Rx stream with this
        // exception as its error.
        return map { optional ->
            optional.resolve()
                ?: throw IllegalArgumentException("Subscription ID does not exist $id")
        }
    }
}
