package com.quavedor.wallet

import app.extensions.Optional
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.di.R
import com.quavedor.application.App
import com.quavedor.feature.login.LoginState
import com.quavedor.feature.login.LoginViewModel
import com.quavedor.feature.login.SignInScreen.settle
import credentials.UserCredentials
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.Seed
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
        val signedOut = Robolectric.buildActivity(WalletActivity::class.java, walletIntent()).create().get()
        assertTrue(signedOut.isFinishing)
        assertEquals("com.quavedor.feature.main.MainActivity", shadowOf(signedOut).nextStartedActivity.component!!.className)

        signIn()
        val activity = Robolectric.buildActivity(WalletActivity::class.java, walletIntent()).setup().get()
        val credit = activity.findViewById<TextView>(R.id.myRideCreditsMoney)
        settle { credit.text.isNotEmpty() && activity.findViewById<View>(R.id.topUpsGroup).visibility == View.VISIBLE }
        println("Wallet: ${texts(activity.window.decorView)}")
        assertEquals("€5", credit.text.toString())

        activity.findViewById<View>(R.id.invoicesTextView).performClick()
        settle { "Invoice 2026-000001" in texts(activity.window.decorView) }
    }

    /** The intent the side menu's Wallet item starts. */
    private fun walletIntent() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().let { host ->
        WalletNavigator.startWallet(host)
        shadowOf(host).nextStartedActivity
    }

    private fun signIn() {
        val app = RuntimeEnvironment.getApplication() as App
        val login = app.createViewModelFactory().create(LoginViewModel::class.java)
        login.login(UserCredentials(email = Seed.USER_EMAIL, password = Seed.USER_PASSWORD))
        settle { login.state.value == LoginState.LoggedIn }
        // As the main screen after signing in: the profile is fetched; the configuration comes from App's start.
        app.component.profileRepository().signalUpdate()
        settle { app.component.profileRepository().currentProfile().getOrNull() != null }
        settle { app.component.configurationRepository().getConfigResultFlow().blockingMostRecent(Optional.None).first().getOrNull() != null }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
