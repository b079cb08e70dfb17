/*
 * Opens a shared promo-code link in RedeemPromoCodeFromLinkActivity, signed out and then signed
 * in. Signed out, the activity stores the code in the promo-code repository and starts the main
 * screen. Signed in, the code appears in the redeem field. An unknown code is refused: the button
 * becomes usable again and no offer contract is created. The seeded "welcome" code opens an offer
 * detail whose texts contain "Welcome". The backend starts before and stops after every test.
 */
package com.quavedor.feature.linking

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.di.R
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.signIn
import com.quavedor.feature.login.SignInScreen.texts
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.feature.main.MainActivity
import com.quavedor.offer.detail.OfferDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.TestBackend

/**
 * A shared promo-code link opens RedeemPromoCodeFromLinkActivity (through the manifest); signed out,
 * the code is kept for registration; signed in, the redeem screen opens with the code and redeems it.
 */
@RunWith(RobolectricTestRunner::class)
class PromoCodeLinkTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun startBackend() = TestBackend.start()

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun linkRedeemsItsCode() {
        // Signed out: the code is stored for the registration's finalize step and the app's start opens.
        Robolectric.buildActivity(RedeemPromoCodeFromLinkActivity::class.java, link("https://www.rides.example?code=welcome")).setup()
        // waitFor retries until some activity has been started, then that first intent must name
        // MainActivity.
        assertEquals(MainActivity::class.java.name, waitFor({ "start" }) { shadowOf(app).nextStartedActivity }.component!!.className)
        // Waits until the repository's first emitted value resolves to something non-null, that
        // is, until the code has been stored.
        waitFor({ "stored code" }) { app.component.promoCodeRepository().promoCode.blockingFirst().resolve() }

        // Must come after the signed-out part, since the same activity takes the other path once
        // signed in.
        signIn(app)
        // Harmless mistake: a code nobody issued is refused and the button is usable again.
        val wrong = open("https://www.rides.example?code=NOSUCHCODE")
        assertEquals("NOSUCHCODE", wrong.findViewById<TextView>(R.id.promoCodeEditText).text.toString())
        wrong.findViewById<View>(R.id.redeemButton).performClick()
        waitFor({ "refused code" }) { wrong.findViewById<View>(R.id.redeemButton).takeIf { it.isEnabled && BackendStandIn.state.offerContracts.isEmpty() } }

        val activity = open("https://www.rides.example?code=welcome")
        activity.findViewById<View>(R.id.redeemButton).performClick()
        // The offer detail can sit nested inside other fragments, so the whole fragment tree is
        // searched.
        val detail = waitFor({ "offer detail" }) { fragments(activity).filterIsInstance<OfferDetailFragment>().firstOrNull()?.view }
        waitFor({ "offer title" }) { texts(detail).takeIf { "Welcome" in it } }
    }

    /** The link as a browser sends it; the manifest must send it to the promo-code activity. */
    private fun link(url: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        // The manifest must route a browsable VIEW intent for this address to the promo-code
        // activity; a different resolver fails the test.
        assertEquals(RedeemPromoCodeFromLinkActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return intent.setClassName(app, RedeemPromoCodeFromLinkActivity::class.java.name)
    }

    private fun open(url: String): FragmentActivity {
        val activity = Robolectric.buildActivity(RedeemPromoCodeFromLinkActivity::class.java, link(url)).setup().get()
        // Waits until the redeem field exists, so callers can read and click views straight away.
        waitFor({ "code field" }) { activity.findViewById<TextView>(R.id.promoCodeEditText) }
        return activity
    }

    private fun fragments(activity: FragmentActivity): List<Fragment> {
        // Lists each fragment before its children, depth first, across every top-level fragment.
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { walk(it) }
        return activity.supportFragmentManager.fragments.flatMap { walk(it) }
    }
}
