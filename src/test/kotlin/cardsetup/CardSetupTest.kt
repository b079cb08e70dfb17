/*
 * Signs the seeded rider in, makes Stripe's setup confirmation answer with a card ending 4444, and
 * opens the wallet through WalletNavigator from a bare launcher activity. Two numbers are typed
 * into the card update form. The twelve-digit one must be refused with no setup intent at the
 * backend. The full one must leave the rider's card updated and a single setup intent owned by the
 * rider. The cardBackend rule resets the payments components and the backend for each test.
 */
package cardsetup

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.di.R
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.texts
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.wallet.WalletActivity
import com.quavedor.wallet.WalletNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.Card
import stubs.backend.Seed

/**
 * The card changed from the wallet's payment method (CreditCardUpdateFragment); the card added in
 * registration's card step is RegisterActivityTest's. Stripe confirms the setup intent only where the test says so.
 * Harmless mistake: an incomplete card number, refused before anything is sent.
 */
@RunWith(RobolectricTestRunner::class)
class CardSetupTest {

    /**
     * A getter, so each use reads the current test's App.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    @get:Rule
    val backend = cardBackend()

    @Test
    fun cardChangedFromWallet() {
        signInToMainScreen(app)
        // Kept as a reference whose card field is read again later, so it must be the backend's
        // live record.
        val rider = BackendStandIn.state.userByEmail(Seed.USER_EMAIL)!!
        stripeConfirms(Card("mastercard", "4444", "2034-12", "Ada Lovelace"))

        // The side menu's Wallet item, then the wallet's payment method card.
        val launcher = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WalletNavigator.startWallet(launcher)
        // The wallet is built from the intent the launcher started, so it gets whatever
        // WalletNavigator put into that intent.
        val activity = Robolectric.buildActivity(WalletActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        waitFor({ "wallet's payment method" }) { activity.findViewById<View>(R.id.paymentMethodCardView)?.takeIf { it.isShown } }.performClick()
        val done = waitFor({ "card update form" }) { activity.findViewById<View>(R.id.doneButton)?.takeIf { it.isShown } }
        // The card fields are looked up from the done button's root view.
        val form = done.rootView

        enterCard(form, "5555 5555 5555", "Ada Lovelace")
        done.performClick()
        // The error is looked for among the visible texts of the whole activity.
        waitFor({ "incomplete card refused: ${texts(activity.window.decorView)}" }) { "Invalid card number".takeIf { it in texts(activity.window.decorView) } }
        assertTrue(BackendStandIn.state.setupIntents.isEmpty())

        enterCard(form, "5555 5555 5555 4444", "Ada Lovelace")
        done.performClick()
        waitFor({ "card changed (card ${rider.card?.last4}): ${texts(activity.window.decorView)}" }) { rider.card?.takeIf { it.last4 == "4444" } }
        // single() also fails if the refused attempt had created a setup intent.
        assertEquals(rider.id, BackendStandIn.state.setupIntents.values.single().owner)
    }

}
