package com.quavedor.offer.detail

import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.startedBy
import com.quavedor.feature.login.SignInScreen.texts
import com.quavedor.feature.login.SignInScreen.waitFor
import org.robolectric.shadows.ShadowDialog
import com.quavedor.application.App
import com.quavedor.offer.OffersActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn

/**
 * A pass bought from the passes list (OffersActivity → OfferPassesFragment → OfferDetailFragment → payment
 * sheet → the Stripe stand-in → the backend stand-in completes the payment intent and the pass is the rider's); a
 * payment the Stripe stand-in did not make (its own answer) buys nothing.
 */
@RunWith(RobolectricTestRunner::class)
class BuyPassTest {

    private val app get() = RuntimeEnvironment.getApplication() as App
    @get:Rule
    val backend = OfferDetailScreen.backendWithStripe()

    @Test
    fun dayPassIsBought() {
        signInToMainScreen(app)
        val activity = Robolectric.buildActivity(OffersActivity::class.java, startedBy { OffersActivity.start(it) }).setup().get()
        // Destructures the pair into the detail fragment and its claim button.
        val (detail, claim) = OfferDetailScreen.openFirstOffer(activity)

        // Harmless mistake: the payment sheet is opened and cancelled; nothing is bought and the button is usable again.
        val sheet = OfferDetailScreen.cancelPayment(detail, claim)
        assertTrue(BackendStandIn.state.offerContracts.isEmpty())

        OfferDetailScreen.pay(detail, claim, sheet) { "bought (contracts ${BackendStandIn.state.offerContracts.values.map { it.offerId }})" }
        // Exactly one contract, for offer id 2, so the first offer in the list must be that offer.
        assertEquals(listOf(2), BackendStandIn.state.offerContracts.values.map { it.offerId })
    }

    @Test
    fun unpaidPurchaseBuysNothing() {
        signInToMainScreen(app)
        val activity = Robolectric.buildActivity(OffersActivity::class.java, startedBy { OffersActivity.start(it) }).setup().get()
        val (detail, claim) = OfferDetailScreen.openFirstOffer(activity)

        OfferDetailScreen.payUnconfirmed(detail, claim)
        assertTrue(BackendStandIn.state.offerContracts.isEmpty())
        // ShadowDialog.getLatestDialog gives the last dialog created; the probe also requires it
        // to be showing and to contain the refusal text.
        waitFor({ "refusal shown" }) {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && "Payments are not available in this build (Stripe stand-in)" in texts(it.window!!.decorView) }
        }
    }
}
