/*
 * The finalize screen calls showConfirmation on its host, which decides what follows.
 */
package registration

/**
 * Host of the finalize screen: told when the registration is finalized, with the promo code the
 * user may redeem next (null when none is available).
 */
interface RegisterFinalizeListener {
    fun showConfirmation(promoCode: String?)
}
