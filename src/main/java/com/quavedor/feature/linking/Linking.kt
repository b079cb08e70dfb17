/*
 * RedeemPromoCodePresenter emits one of these, and RedeemPromoCodeFromLinkActivity.submitLinking
 * switches on it.
 */
package com.quavedor.feature.linking

/**
 * What a promo-code link leads to: the redeem screen with the code filled in for a signed-in rider, or the app's
 * start for a signed-out one (the code is kept for after registration).
 */
sealed class Linking {
    /**
     * When it comes from a link, promoCode arrives trimmed and non-empty.
     */
    data class RedeemCode(val promoCode: String) : Linking()

    data object Register : Linking()
}
