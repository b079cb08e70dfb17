package com.quavedor.payments

import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.settle
import com.quavedor.feature.login.SignInScreen.startedBy
import com.quavedor.feature.login.SignInScreen.waitFor
import android.view.View
import android.widget.TextView
import app.di.R
import com.quavedor.application.App
import com.quavedor.wallet.WalletActivity
import com.quavedor.wallet.WalletNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.TestBackend
import stubs.backend.Seed

/**
 * Payments job 3 (first half): the payment method on file, shown by the wallet's CurrentPaymentMethodFragment (the side
 * menu's Wallet item), from the signed-in rider's profile on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CurrentPaymentMethodTest {

    @Before
    fun startBackend() = TestBackend.start()

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun cardOnFileShownAndNoneWhenRemoved() {
        val app = RuntimeEnvironment.getApplication() as App
        signInToMainScreen(app)
        val activity = Robolectric.buildActivity(WalletActivity::class.java, startedBy { WalletNavigator.startWallet(it) }).setup().get()
        val preview = waitFor({ "wallet's payment method" }) {
            // The container must be VISIBLE, not just present, before its texts are read.
            activity.findViewById<View>(R.id.paymentMethodPreviewContainer)?.takeIf { it.visibility == View.VISIBLE }
        }

        // The label and the expiry must match the seeded card exactly, including the bullet
        // characters and the month/year form.
        assertEquals("visa •••• 4242", activity.findViewById<TextView>(R.id.paymentMethodId).text.toString())
        assertEquals("12/29", activity.findViewById<TextView>(R.id.paymentMethodSubtitle).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.invalidPaymentMethodWarningText).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.paymentMethodNullContainer).visibility)

        // The card is taken off the account: the screen shows that no payment method is set.
        BackendStandIn.state.userByEmail(Seed.USER_EMAIL)!!.card = null
        app.component.profileRepository().signalUpdate()
        // settle takes a condition rather than a probe value. The preview's GONE state is asserted
        // only after the empty state has appeared.
        settle { activity.findViewById<View>(R.id.paymentMethodNullContainer).visibility == View.VISIBLE }
        assertEquals(View.GONE, preview.visibility)
    }
}
