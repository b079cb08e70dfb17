/*
 * Merges the user's referral state, the referral credits from configuration and a dynamic link for
 * the referral code into one stream of triples. The link part starts with Loading and requests a
 * link for each code. If a new code arrives, it switches to that code's request. A failure is
 * reported and turned into a final Error. combineLatest emits only once all three sources have
 * emitted, and the initial Loading keeps the link part from holding back the first triple.
 */
package com.quavedor.feature.pelnevel

import app.benefit.di.UserReferralState
import app.benefit.di.UserReferralStateSource
import app.configuration.ConfigurationRepository
import app.extensions.observeOnMainThread
import com.quavedor.common.error.ErrorTracker
import com.quavedor.data.configuration.model.ReferralCredits
import pelnevel.DynamicLinkProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

class ReferralLinkGenerator(
    private val userReferralStateRepository: UserReferralStateSource,
    private val dynamicLinkProvider: DynamicLinkProvider,
    private val configurationRepository: ConfigurationRepository,
    private val errorTracker: ErrorTracker,
) {
    /**
     * Link progress as seen by the screen: Loading first, then Success or Error.
     */
    sealed class LinkState {

        data class Success(val link: String) : LinkState()

        data class Error(val message: String?) : LinkState()

        data object Loading : LinkState()
    }

    fun createReferralLinkStream(): Observable<Triple<UserReferralState, ReferralCredits, LinkState>> {
        // This is shared with replay(1).refCount(), so the combined stream and the link stream
        // read one upstream subscription instead of two, and the link stream, subscribed second,
        // still gets a state the profile store sent before it subscribed.
        val userReferralStates = userReferralStateRepository.userReferralState
            .replay(1)
            .refCount()

        val configurations = configurationRepository.getAppVariablesFlow()

        // switchMapSingle drops a pending link request when a newer referral state arrives.
        val linkStates = userReferralStates.observeOnMainThread()
            .map { it.referralCode }
            .switchMapSingle { referralCode -> dynamicLinkProvider.obtainReferralCodeDynamicLink(referralCode) }
            .map<LinkState> { link -> LinkState.Success(link) }
            .onErrorResumeNext { e: Throwable ->
                errorTracker.error("Error while generating dynamic link", e)
                // The link stream completes after this. combineLatest keeps pairing this last
                // Error with later referral states, so the stream requests no further links.
                Observable.just(LinkState.Error(e.message))
            }
            .startWith(LinkState.Loading)

        // If resolve() returns null, requireNotNull throws inside the combiner and the whole
        // stream ends with an error.
        return Observables.combineLatest(
            userReferralStates,
            configurations,
            linkStates
        ) { referralState, referralCredits, link ->
            Triple(
                referralState,
                requireNotNull(referralCredits.resolve()) { "Refer a friend called but referral was null" },
                link
            )
        }
    }
}
