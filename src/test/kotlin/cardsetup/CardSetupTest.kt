package cardsetup

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.di.R
import app.payments.stripe.FragmentFunctionFactory
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.texts
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.feature.register.StepHost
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
import registration.StepFragmentFactory
import com.quavedor.data.registration.model.RegistrationStepEnum
import stubs.backend.BackendStandIn
import stubs.backend.Card
import stubs.backend.Seed

/**
 * Payments job 1: a card added in the registration's card step (CreditCardRegisterFragment, as the registration's step
 * routing builds it) and the card changed later from the wallet's payment method (CreditCardUpdateFragment). Stripe
 * confirms the setup intent only where the test says so. Harmless mistake: an incomplete card number, refused before
 * anything is sent.
 */
@RunWith(RobolectricTestRunner::class)
class CardSetupTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @get:Rule
    val backend = cardBackend()

    @Test
    fun cardAddedInRegistration() {
        val token = app.component.registrationComponent().registrationProcessState.createRegistrationProcess().blockingGet()
        val registration = BackendStandIn.state.registrations.getValue(token)
        stripeConfirms(Card("visa", "4242", "2034-12", "Ada Lovelace"))
        val host = Robolectric.buildActivity(StepHost::class.java).setup().get()
        host.show(StepFragmentFactory(mapOf(RegistrationStepEnum.PAYMENT_METHOD to FragmentFunctionFactory.provideFragmentFunction()),
            app.coreComponent.analytics).createFragment(RegistrationStepEnum.PAYMENT_METHOD))
        val form = host.current!!.requireView()

        enterCard(form, "4242 4242 42", "Ada Lovelace")
        host.clickNext()
        waitFor({ "incomplete card refused: ${texts(host.window.decorView)}" }) { "Invalid card number".takeIf { it in texts(host.window.decorView) } }
        assertTrue(BackendStandIn.state.setupIntents.isEmpty())

        enterCard(form, "4242 4242 4242 4242", "Ada Lovelace")
        host.clickNext()
        waitFor({ "card step confirmed: ${texts(host.window.decorView)} ${state(host.current)}" }) { host.confirmed.takeIf { it == 1 } }
        val setupIntent = BackendStandIn.state.setupIntents.values.single()
        assertEquals(token, setupIntent.owner)
        assertEquals(setupIntent.id, registration.data.getValue("payment_method").get("stripe_id").asString)
    }

    @Test
    fun cardChangedFromWallet() {
        signInToMainScreen(app)
        val rider = BackendStandIn.state.userByEmail(Seed.USER_EMAIL)!!
        stripeConfirms(Card("mastercard", "4444", "2034-12", "Ada Lovelace"))

        // The side menu's Wallet item, then the wallet's payment method card.
        val launcher = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WalletNavigator.startWallet(launcher)
        val activity = Robolectric.buildActivity(WalletActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        waitFor({ "wallet's payment method" }) { activity.findViewById<View>(R.id.paymentMethodCardView)?.takeIf { it.isShown } }.performClick()
        val done = waitFor({ "card update form" }) { activity.findViewById<View>(R.id.doneButton)?.takeIf { it.isShown } }
        val form = done.rootView

        enterCard(form, "5555 5555 5555", "Ada Lovelace")
        done.performClick()
        waitFor({ "incomplete card refused: ${texts(activity.window.decorView)}" }) { "Invalid card number".takeIf { it in texts(activity.window.decorView) } }
        assertTrue(BackendStandIn.state.setupIntents.isEmpty())

        enterCard(form, "5555 5555 5555 4444", "Ada Lovelace")
        done.performClick()
        waitFor({ "card changed (card ${rider.card?.last4}): ${texts(activity.window.decorView)}" }) { rider.card?.takeIf { it.last4 == "4444" } }
        assertEquals(rider.id, BackendStandIn.state.setupIntents.values.single().owner)
    }

    /** The card screen's state, for a timeout's message. */
    private fun state(f: androidx.fragment.app.Fragment?): Any? = (f as? CardSetupFragment)?.viewModel?.viewState?.value
}
