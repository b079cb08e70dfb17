/*
 * Checks code redemption from two entry points. On the passes screen the test taps the redeem link
 * and enters an unknown code, which must be refused with nothing stored and the button enabled
 * again. It then enters a known code in lower case and waits for an OfferDetailFragment whose
 * texts include the offer's title. From the main screen it triggers the side menu's redeem-code
 * item and checks that the started intent targets WalletActivity. It then builds that activity
 * from the intent and waits for the code field.
 */
package com.quavedor.offer.coupon

import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.startedBy
import com.quavedor.feature.login.SignInScreen.texts
import com.quavedor.offer.detail.OfferDetailScreen.fragments
import android.view.View
import android.widget.TextView
import app.di.R
import com.quavedor.application.App
import com.quavedor.offer.OffersActivity
import com.quavedor.feature.main.MainActivity
import com.quavedor.wallet.WalletActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import com.quavedor.offer.detail.OfferDetailFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.TestBackend

/**
 * The passes screen's "redeem a code" (OffersActivity → OfferPassesFragment → CouponContainerFragment →
 * CouponFragment) sends the code to the backend stand-in; an offer's code opens that offer's details. The side menu's
 * "Redeem code" opens the wallet at the same code screen.
 */
@RunWith(RobolectricTestRunner::class)
class RedeemCodeTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun startBackend() = TestBackend.start()

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun codeOpensItsOffer() {
        signInToMainScreen(app)
        val activity = Robolectric.buildActivity(OffersActivity::class.java, startedBy { OffersActivity.start(it) }).setup().get()
        val redeem = waitFor({ "redeem link" }) { activity.findViewById<View>(R.id.redeemCodeTextView)?.takeIf { it.isShown } }
        redeem.performClick()
        val field = waitFor({ "code field" }) { activity.findViewById<TextView>(R.id.promoCodeEditText) }

        // Harmless mistake: a code nobody issued is refused and the button is usable again.
        field.text = "NOSUCHCODE"
        activity.findViewById<View>(R.id.redeemButton).performClick()
        waitFor({ "refused code" }) { activity.findViewById<View>(R.id.redeemButton).takeIf { it.isEnabled && BackendStandIn.state.offerContracts.isEmpty() } }

        // Typed in lower case, while the contracts test claims WELCOME, so this run requires the
        // code to be accepted in lower case.
        field.text = "welcome"
        activity.findViewById<View>(R.id.redeemButton).performClick()
        // fragments also searches child fragment managers, so an OfferDetailFragment nested inside
        // other fragments is found.
        val detail = waitFor({ "offer detail" }) { fragments(activity).filterIsInstance<OfferDetailFragment>().firstOrNull()?.view }
        // The view can exist before its texts include the title, so the title is waited for
        // separately.
        waitFor({ "offer title" }) { texts(detail).takeIf { "Welcome" in it } }
        assertTrue(texts(detail).contains("Welcome"))
    }

    @Test
    fun sideMenuRedeemCodeOpensTheCodeScreen() {
        signInToMainScreen(app)
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup().get()
        val menu = main.findViewById<NavigationView>(R.id.navigationView).menu
        // Waits until the item exists and is visible before triggering it.
        waitFor({ "menu item" }) { menu.findItem(R.id.activity_redeem_code)?.takeIf { it.isVisible } }
        // performIdentifierAction runs the item's action as a tap would, without drawing the menu.
        menu.performIdentifierAction(R.id.activity_redeem_code, 0)
        // Robolectric records started intents instead of launching them; the next one is read from
        // the main activity's shadow.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(WalletActivity::class.java.name, started.component!!.className)
        // The wallet starts at its code screen.
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, started).setup().get()
        waitFor({ "code field" }) { wallet.findViewById<View>(R.id.promoCodeEditText)?.takeIf { it.isShown } }
    }
}
