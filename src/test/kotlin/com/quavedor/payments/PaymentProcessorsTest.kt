package com.quavedor.payments

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.di.R
import cardsetup.cardBackend
import cardsetup.enterCard
import cardsetup.stripeConfirms
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.signIn
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.offer.detail.OfferDetailScreen.fragments
import com.quavedor.payments.ui.updatepaymentuniversal.UpdatePaymentUniversalFragment
import com.quavedor.wallet.WalletActivity
import com.quavedor.wallet.WalletNavigator
import org.junit.Assert.assertEquals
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
 * The wallet shows the payment method on file (CurrentPaymentMethodFragment in the wallet) and its
 * card opens UpdatePaymentUniversalFragment, which offers the processors both the configuration and the code name.
 * Harmless mistake: the configuration also names the Xendit e-wallet, for which the code has no screen: it is left
 * out (and reported), so the one processor left, Stripe's card form, is shown without a chooser. The card entered
 * there becomes the payment method at the backend stand-in and in the wallet.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentProcessorsTest {

    @get:Rule
    val backend = cardBackend()

    @Test
    fun offeredProcessorChosenAndPaymentMethodUpdated() {
        val app = RuntimeEnvironment.getApplication() as App
        // Added before the refresh, so the configuration the app loads next names two processors.
        BackendStandIn.state.paymentMethods += "xendit_ewallet"
        app.component.configurationRepository().requestRefresh()
        signIn(app)
        app.component.profileRepository().signalUpdate()
        // blockingFirst reads the flow's first value on each try; the wait ends once that value
        // lists exactly two methods.
        waitFor({ "configuration with two processors" }) {
            app.component.configurationRepository().getConfigFlow().blockingFirst().paymentMethods?.takeIf { it.size == 2 }
        }

        // A bare AppCompatActivity only serves as the context that startWallet launches from; its
        // recorded intent then builds the real WalletActivity.
        val launcher = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WalletNavigator.startWallet(launcher)
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        // The card label must be shown and read the seeded card before the card is tapped.
        waitFor({ "card on file" }) { wallet.findViewById<TextView>(R.id.paymentMethodId)?.takeIf { it.isShown && it.text == "visa •••• 4242" } }
        wallet.findViewById<View>(R.id.paymentMethodCardView).performClick()

        val done = waitFor({ "card form" }) { wallet.findViewById<View>(R.id.doneButton)?.takeIf { it.isShown } }
        val update = fragments(wallet).filterIsInstance<UpdatePaymentUniversalFragment>().single()
        // The update fragment's only child is the card form, so with one processor left no chooser
        // is shown.
        assertEquals(listOf("CreditCardUpdateFragment"), update.childFragmentManager.fragments.map { it.javaClass.simpleName })

        // Called before done is pressed, with the same 4444 ending that the rider's record is then
        // expected to carry.
        stripeConfirms(Card("mastercard", "4444", "2034-12", "Ada Lovelace"))
        enterCard(done.rootView, "5555 5555 5555 4444", "Ada Lovelace")
        done.performClick()
        val rider = BackendStandIn.state.userByEmail(Seed.USER_EMAIL)!!
        // The message lambda reads last4 when a timeout report is built, so the report shows the
        // card the rider still has.
        waitFor({ "payment method updated (card ${rider.card?.last4})" }) { rider.card?.takeIf { it.last4 == "4444" } }
    }
}
