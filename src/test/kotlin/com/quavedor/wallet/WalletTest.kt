package com.quavedor.wallet

import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.texts
import com.quavedor.feature.login.SignInScreen.settle
import com.quavedor.feature.login.SignInScreen.assertSentToMainScreen
import com.quavedor.feature.login.SignInScreen.startedBy
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.feature.login.SignInScreen.findList
import com.quavedor.offer.detail.OfferDetailScreen.fragments
import app.di.offers.OffersAdapter
import com.quavedor.offer.contract.OfferContractFragment
import com.quavedor.offer.creditpacks.OfferCreditPacksFragment
import android.view.View
import android.widget.TextView
import app.di.R
import com.quavedor.application.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.TestBackend

/**
 * The side menu's Wallet item (WalletNavigator.startWallet: WalletActivity at WalletFragment, through
 * the App's injector map) shows the rider's credit balance and the credit packs on sale, and opens the invoices; its
 * Top-ups, Bought passes, Redeem code and Refer a friend buttons open their pages, and back returns to the wallet.
 */
@RunWith(RobolectricTestRunner::class)
class WalletTest {

    @Before
    fun startBackend() = TestBackend.start()

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun walletShowsCreditAndOpensInvoices() {
        // Harmless mistake: opened while signed out, the wallet closes (before it starts) and sends the user to the main screen.
        val signedOut = Robolectric.buildActivity(WalletActivity::class.java, startedBy { WalletNavigator.startWallet(it) }).create().get()
        assertSentToMainScreen(signedOut)

        signInToMainScreen(RuntimeEnvironment.getApplication() as App)
        val activity = Robolectric.buildActivity(WalletActivity::class.java, startedBy { WalletNavigator.startWallet(it) }).setup().get()
        val credit = activity.findViewById<TextView>(R.id.myRideCreditsMoney)
        settle { credit.text.isNotEmpty() && activity.findViewById<View>(R.id.topUpsGroup).visibility == View.VISIBLE }
        println("Wallet: ${texts(activity.window.decorView)}")
        // The seeded rider's credit balance, as the wallet formats it.
        assertEquals("€5", credit.text.toString())

        activity.findViewById<View>(R.id.invoicesTextView).performClick()
        // The invoices open inside the wallet, and the first invoice's row shows.
        settle { "Invoice 2026-000001" in texts(activity.window.decorView) }
    }

    @Test
    fun walletButtonsOpenTheirPagesAndBackComesBack() {
        signInToMainScreen(RuntimeEnvironment.getApplication() as App)
        val activity = Robolectric.buildActivity(WalletActivity::class.java, startedBy { WalletNavigator.startWallet(it) }).setup().get()
        settle { activity.findViewById<View>(R.id.topUpsGroup).visibility == View.VISIBLE }

        // Top-ups hands the credit packs on sale to their page.
        openAndGoBack(activity, R.id.buttonTopUps) {
            // Top-ups counts as open only once the credit-packs fragment's list has offers in it.
            fragments(activity).filterIsInstance<OfferCreditPacksFragment>().firstOrNull()?.view
                ?.let { findList(it) }?.takeIf { (it.adapter as? OffersAdapter)?.currentList?.isNotEmpty() == true }
        }
        openAndGoBack(activity, R.id.activeOffersContractsButton) { fragments(activity).filterIsInstance<OfferContractFragment>().firstOrNull()?.view }
        openAndGoBack(activity, R.id.redeemCodeTextView) { activity.findViewById<View>(R.id.promoCodeEditText)?.takeIf { it.isShown } }

        // With no credit packs on sale the wallet offers "refer a friend" instead.
        BackendStandIn.state.offers.values.removeIf { it.kind == "credit_pack" }
        val again = Robolectric.buildActivity(WalletActivity::class.java, startedBy { WalletNavigator.startWallet(it) }).setup().get()
        settle { again.findViewById<View>(R.id.referAFriendGroup).visibility == View.VISIBLE }
        // The refer-a-friend page counts as open once its promo code text is filled.
        openAndGoBack(again, R.id.buttonReferAfriend) { again.findViewById<TextView>(R.id.promoCodeText)?.takeIf { it.text.isNotEmpty() } }
    }

    /** Taps the wallet's [button], waits for its [page], then goes back: the wallet shows again and stays open. */
    private fun openAndGoBack(activity: WalletActivity, button: Int, page: () -> Any?) {
        activity.findViewById<View>(button).performClick()
        // `probe = page` passes the caller's check as the wait's condition, and the button's
        // resource name goes into the message.
        waitFor({ "page of ${activity.resources.getResourceEntryName(button)}" }, probe = page)
        activity.onBackPressedDispatcher.onBackPressed()
        // The wallet fragment's view must be shown again, so back popped only the page.
        waitFor({ "wallet again" }) { fragments(activity).filterIsInstance<WalletFragment>().firstOrNull()?.view?.takeIf { it.isShown } }
        // A finishing activity would mean back closed the whole wallet instead of the page.
        assertFalse(activity.isFinishing)
    }
}
