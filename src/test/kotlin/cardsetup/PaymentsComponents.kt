/*
 * Setup shared by card screen tests. A JUnit rule clears the cached payments components by
 * reflection, starts the test backend and restores the Stripe setup answer afterwards. Helpers set
 * that answer and fill in Stripe's card form. stripeConfirms replaces
 * PaymentLauncher.confirmSetupResult, which is why the rule saves it and puts it back.
 */
package cardsetup

import android.view.View
import android.widget.EditText
import app.payments.resources.PaymentIds
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult
import java.lang.reflect.Modifier
import org.junit.rules.ExternalResource
import stubs.backend.BackendStandIn
import stubs.backend.Card
import stubs.backend.PaymentPaths
import stubs.backend.TestBackend

/**
 * The payments components (app.payments.stripe.PaymentsComponent, com.quavedor.payments.PaymentsComponent) are built
 * once a process, from the first App that asks. Robolectric gives each test a new App in the same process, so a
 * component kept from an earlier test would send the card requests with that App's session and registration (none:
 * 401). A test of the card screens forgets them first, so they are built from its own App, as on a device.
 */
fun forgetPaymentsComponents() {
    // Both component types are handled alike; a field is cleared only when it is static and of
    // exactly that type.
    for (name in listOf("app.payments.stripe.PaymentsComponent", "com.quavedor.payments.PaymentsComponent")) {
        // The static holder may sit on the class itself or on its companion's class, so both are
        // searched.
        for (holder in listOf(Class.forName(name), Class.forName("$name\$Companion"))) {
            holder.declaredFields.filter { Modifier.isStatic(it.modifiers) && it.type.name == name }.forEach {
                // Lets set() write the field even when it is private.
                it.isAccessible = true
                it.set(null, null)
            }
        }
    }
}

/** A card screen test's backend stand-in, with fresh payments components; the Stripe stand-in's setup answer put back after. */
fun cardBackend() = object : ExternalResource() {
    // Only an initial value; before() reads it again at the start of each test.
    private var standInSetup = PaymentLauncher.confirmSetupResult

    override fun before() {
        standInSetup = PaymentLauncher.confirmSetupResult
        // Done before the backend starts, so nothing built from an earlier App survives into this
        // test.
        forgetPaymentsComponents()
        TestBackend.start()
    }

    override fun after() {
        // Put back so the next test begins with the setup answer that was in place before this
        // one.
        PaymentLauncher.confirmSetupResult = standInSetup
        BackendStandIn.stop()
    }
}

/** Stripe confirms the setup intent with this card and tells the backend so. */
fun stripeConfirms(card: Card) {
    PaymentLauncher.confirmSetupResult = { params ->
        PaymentPaths.setupConfirmedByStripe(BackendStandIn.state, params.clientSecret, card)
        PaymentResult.Completed
    }
}

/** Types a card (expiry 12/34, CVC 123) into the card form under [root]. */
fun enterCard(root: View, number: String, name: String) {
    root.findViewById<EditText>(com.stripe.android.R.id.et_card_number).setText(number)
    root.findViewById<EditText>(com.stripe.android.R.id.et_expiry).setText("12/34")
    root.findViewById<EditText>(com.stripe.android.R.id.et_cvc).setText("123")
    root.findViewById<EditText>(PaymentIds.cardHolderNameEditText).setText(name)
}
