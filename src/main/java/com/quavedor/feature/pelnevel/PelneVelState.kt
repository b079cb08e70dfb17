/*
 * States of the referral screen, from Initial and Progress through promo code and dynamic link
 * stages; every data-carrying state holds the user's referral state and referral credits, and only
 * AllDataReady also holds the dynamic link string.
 */
package com.quavedor.feature.pelnevel

import com.quavedor.data.configuration.model.ReferralCredits
import app.benefit.di.UserReferralState

sealed class PelneVelState {
    data object Initial : PelneVelState()
    data object Progress : PelneVelState()
    data class PromoCodeReady(val userReferralState: UserReferralState, val referralCredits: ReferralCredits) : PelneVelState()
    data class ClickWaitingForDynamicLink(val userReferralState: UserReferralState, val referralCredits: ReferralCredits) : PelneVelState()
    data class DynamicLinkError(val userReferralState: UserReferralState, val referralCredits: ReferralCredits) : PelneVelState()
    data class AllDataReady(val userReferralState: UserReferralState, val referralCredits: ReferralCredits, val dynamicLink: String) : PelneVelState()
}
