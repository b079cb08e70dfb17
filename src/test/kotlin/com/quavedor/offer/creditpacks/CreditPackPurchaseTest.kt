package com.quavedor.offer.creditpacks

import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.startedBy
import com.quavedor.application.App
import com.quavedor.offer.detail.OfferDetailScreen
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
 * A credit pack bought from the side menu's credit (CreditPacksNavigator → CreditPacksActivity →
 * OfferCreditPacksFragment → OfferDetailFragment → payment sheet → the Stripe stand-in → the backend stand-in
 * completes the payment intent and tops up the rider's credit).
 */
@RunWith(RobolectricTestRunner::class)
class CreditPackPurchaseTest {

    private val app get() = RuntimeEnvironment.getApplication() as App
    @get:Rule
    val backend = OfferDetailScreen.backendWithStripe()

    @Test
    fun creditPackIsBought() {
        signInToMainScreen(app)
        val rider = BackendStandIn.state.users.values.first { it.email == "rider@example.com" }
        // The contract check compares against this pack's id, so the first offer opened on the
        // screen must be this pack.
        val pack = BackendStandIn.state.offers.values.first { it.kind == "credit_pack" }
        val before = rider.credit!!.plain()
        val activity = Robolectric.buildActivity(CreditPacksActivity::class.java, startedBy { CreditPacksNavigator.launch(it) }).setup().get()
        val (detail, claim) = OfferDetailScreen.openFirstOffer(activity)

        // Harmless mistake: the payment sheet is opened and cancelled; nothing is bought and the credit stays.
        val sheet = OfferDetailScreen.cancelPayment(detail, claim)
        assertTrue(BackendStandIn.state.offerContracts.isEmpty())
        assertEquals(before, rider.credit!!.plain())

        OfferDetailScreen.pay(detail, claim, sheet) { "credit added (credit ${rider.credit?.plain()})" }
        assertEquals(listOf(pack.id), BackendStandIn.state.offerContracts.values.map { it.offerId })
        // The credit is compared as its plain text, so 30.00 must match exactly, decimals
        // included.
        assertEquals("30.00", rider.credit!!.plain())
    }
}
