package com.quavedor.wallet

import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.texts
import com.quavedor.feature.login.SignInScreen.settle
import com.quavedor.feature.login.SignInScreen.assertSentToMainScreen
import com.quavedor.feature.login.SignInScreen.startedBy
import android.view.View
import android.widget.TextView
import app.di.R
import com.quavedor.application.App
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

/**
 * Wallet job 4: the side menu's Wallet item (WalletNavigator.startWallet: WalletActivity at WalletFragment, through
 * the App's injector map) shows the rider's credit balance and the credit packs on sale, and opens the invoices.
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
        assertEquals("€5", credit.text.toString())

        activity.findViewById<View>(R.id.invoicesTextView).performClick()
        settle { "Invoice 2026-000001" in texts(activity.window.decorView) }
    }
}
