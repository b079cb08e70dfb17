/*
 * Turns the repository's profile stream into a LiveData of the status of one benefit card type.
 * Each profile is searched for a card of that type: a match gives Connected, anything else gives
 * NotConnected with the profile's activation state, and no profile at all gives NotConnected with
 * UNAPPROVED.
 */
package com.quavedor.belsanix.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import com.quavedor.data.configuration.model.BenefitCardType
import com.quavedor.data.profile.model.UserProfile
import account.profile.ProfileRepository
import app.extensions.Optional
import app.extensions.optionalOf
import io.reactivex.BackpressureStrategy
import com.quavedor.belsanix.details.BenefitCardState as BenefitCardStatus

class BenefitCardDetailsViewModel(
    private val cardType: BenefitCardType,
    private val profileRepository: ProfileRepository,
) : ViewModel() {
    /**
     * LATEST backpressure keeps only the newest status while the observer lags, and toLiveData
     * subscribes to the stream only while the LiveData is active.
     */
    val state: LiveData<BenefitCardStatus> =
        profileRepository.profileStream
            .map { profile ->
                when (profile) {
                    is Optional.Some -> {
                        // If belsaNix is null or holds no card of this type, card is null and the
                        // status is NotConnected; with two cards of the same type, the first one
                        // wins.
                        val card = profile.value.belsaNix?.firstOrNull { card -> card.type == cardType }
                        optionalOf(
                            if (card != null) BenefitCardStatus.Connected(card)
                            else BenefitCardStatus.NotConnected(cardType, profile.value.activationState)
                        )
                    }
                    // None passes through unchanged so that the next map supplies the fallback
                    // status.
                    Optional.None -> Optional.None
                }
            }
            // Without a profile the card is shown as not connected
            .map { status -> status.getOrNull() ?: BenefitCardStatus.NotConnected(cardType, UserProfile.ActivationState.UNAPPROVED) }
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()
}
