package com.quavedor.feature.pelnevel

import app.extensions.Optional
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.R
import com.quavedor.application.App
import com.quavedor.feature.login.LoginState
import com.quavedor.feature.login.LoginViewModel
import credentials.UserCredentials
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import stubs.backend.TestBackend

/**
 * Referral job: "refer a friend" (PelneVelActivity → PelneVelFragment + PelneVelPresenter, through the App's
 * injector map) shows the rider's own referral code from the profile and shares it with its dynamic link.
 */
@RunWith(RobolectricTestRunner::class)
class ReferFriendTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun startBackend() = TestBackend.start()

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun referFriendSharesTheRidersCodeAndLink() {
        // Harmless mistake: opened while signed out, the screen closes and sends the user to the main screen.
        val signedOut = Robolectric.buildActivity(screenClass(), screenIntent()).setup().get()
        assertTrue(signedOut.isFinishing)
        assertEquals("com.quavedor.feature.main.MainActivity", shadowOf(signedOut).nextStartedActivity.component!!.className)

        signIn()
        val activity = Robolectric.buildActivity(screenClass(), screenIntent()).setup().get()
        val user = BackendStandIn.state.users.values.single { it.email == Seed.USER_EMAIL }
        val code = activity.findViewById<TextView>(R.id.promoCodeText)
        val share = activity.findViewById<TextView>(R.id.shareCodeButton)
        waitFor({ "code '${code.text}', share shown ${share.isShown}" }) { code.text.toString().takeIf { it == user.referralCode && share.isShown } }

        share.performClick()
        val chooser = waitFor({ "chooser; share shown ${share.isShown} enabled ${share.isEnabled} spinner ${activity.findViewById<View>(R.id.shareButtonProgressBar)?.isShown} app started ${shadowOf(app).peekNextStartedActivity()}" }) { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        println("Shared: $text")
        assertTrue(text, user.referralCode in text)
        assertTrue(text, "https://links.rides.example" in text && "code%3D${user.referralCode}" in text)
    }

    @Suppress("UNCHECKED_CAST")
    private fun screenClass() = Class.forName("com.quavedor.feature.pelnevel.PelneVelActivity") as Class<Activity>

    /** The intent the drawer's "refer a friend" item starts. */
    private fun screenIntent(): Intent {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return Intent().setClassName(host, "com.quavedor.feature.pelnevel.PelneVelActivity")
    }

    private fun signIn() {
        val viewModel = app.createViewModelFactory().create(LoginViewModel::class.java)
        viewModel.login(UserCredentials(email = Seed.USER_EMAIL, password = Seed.USER_PASSWORD))
        waitFor { viewModel.state.value.takeIf { it == LoginState.LoggedIn } }
        // As the main screen after signing in: the profile is fetched; the configuration comes from App's start
        // (its first fetch leaves within ten seconds).
        app.component.profileRepository().signalUpdate()
        waitFor({ "profile and configuration" }) {
            app.component.profileRepository().currentProfile().getOrNull()
                ?.takeIf { app.component.configurationRepository().getConfigResultFlow().blockingMostRecent(Optional.None).first().getOrNull() != null }
        }
    }

    /** Runs the main looper (its clock too) until [probe] answers; the requests run on Rx's threads. */
    private fun <T : Any> waitFor(describe: () -> String = { "" }, probe: () -> T?): T {
        val until = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            probe()?.let { return it }
            check(System.currentTimeMillis() < until) { "timed out: ${describe()}" }
            Thread.sleep(20)
        }
    }
}
