/*
 * Turns each triple of user state, credits and link state from the link stream into the matching
 * load result for the presenter's reducer. Only the link state picks the case, and the first two
 * values pass through unchanged.
 */
package com.quavedor.feature.pelnevel

import app.benefit.di.UserReferralState
import com.quavedor.data.configuration.model.ReferralCredits

object ReferralStateMapper : (Triple<UserReferralState, ReferralCredits, ReferralLinkGenerator.LinkState>) -> PelneVelPresenter.PelneVelResult.LoadResult {
    override fun invoke(result: Triple<UserReferralState, ReferralCredits, ReferralLinkGenerator.LinkState>): PelneVelPresenter.PelneVelResult.LoadResult =
        when (val linkState = result.third) {
            is ReferralLinkGenerator.LinkState.Error -> PelneVelPresenter.PelneVelResult.LoadResult.DynamicLinkError(result.first, result.second)
            // A link that is still loading maps to PromoCodeReady, so the code and credits can be
            // shown before the link exists.
            ReferralLinkGenerator.LinkState.Loading ->  PelneVelPresenter.PelneVelResult.LoadResult.PromoCodeReady(result.first, result.second)
            is ReferralLinkGenerator.LinkState.Success ->  PelneVelPresenter.PelneVelResult.LoadResult.AllDataReady(result.first, result.second, linkState.link)
        }
}
