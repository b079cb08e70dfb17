package com.quavedor.feature.pelnevel

import com.quavedor.feature.login.SignInScreen.signIn
import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.feature.login.SignInScreen.assertSentToMainScreen
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.R
import com.google.android.material.navigation.NavigationView
import com.quavedor.feature.main.MainActivity
import stubs.backend.User
import java.net.HttpURLConnection
import java.net.URL
import com.quavedor.application.App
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
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import stubs.backend.TestBackend

/**
 * Referral job: "refer a friend" (PelneVelActivity → PelneVelFragment + PelneVelPresenter, through the App's
 * injector map), opened from the side menu, shows the rider's own referral code from the profile and shares it with its
 * dynamic link; a friend's redeemed code credits the rider and is counted.
 */
@RunWith(RobolectricTestRunner::class)
class ReferFriendTest {

    /**
     * Looked up on each use, so it is always the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun startBackend() = TestBackend.start()

    @After
    fun stopBackend() = BackendStandIn.stop()

    /**
     * Signed-out first, then signed in: the bare intent is opened before any session exists, so
     * the screen has to send the user away.
     */
    @Test
    fun referFriendSharesTheRidersCodeAndLink() {
        // Harmless mistake: opened while signed out, the screen closes and sends the user to the main screen.
        val signedOut = Robolectric.buildActivity(screenClass(), screenIntent()).setup().get()
        assertSentToMainScreen(signedOut)

        signInToMainScreen(app)
        // Started from the intent the side menu produced, so the test goes through the same extras
        // the real menu sets.
        val activity = Robolectric.buildActivity(screenClass(), fromSideMenu()).setup().get()
        val user = BackendStandIn.state.users.values.single { it.email == Seed.USER_EMAIL }
        val code = activity.findViewById<TextView>(R.id.promoCodeText)
        val share = activity.findViewById<TextView>(R.id.shareCodeButton)
        // Waits until the shown code equals the backend's referral code and the share button is
        // visible; the lambda gives the failure message with the code and visibility seen last.
        waitFor({ "code '${code.text}', share shown ${share.isShown}" }) { code.text.toString().takeIf { it == user.referralCode && share.isShown } }

        share.performClick()
        // The failure message lists the share button, its spinner and any activity the app
        // started, which tells whether the tap was ignored or is still loading. The chooser is
        // read from the activity's shadow, since sharing starts it from the activity.
        val chooser = waitFor({ "chooser; share shown ${share.isShown} enabled ${share.isEnabled} spinner ${activity.findViewById<View>(R.id.shareButtonProgressBar)?.isShown} app started ${shadowOf(app).peekNextStartedActivity()}" }) { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share sheet wraps the real send intent in EXTRA_INTENT; the code and link are in
        // that inner intent's text.
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, user.referralCode in text)
        // The referral code sits percent-encoded as a code parameter inside the dynamic link, so
        // "=" shows as %3D; a plain "code=" search would not match.
        assertTrue(text, "https://links.rides.example" in text && "code%3D${user.referralCode}" in text)
    }

    /**
     * Uses signIn rather than signInToMainScreen, so the profile is not loaded yet and the code
     * field is still empty when the screen opens.
     */
    @Test
    fun aShareTapWhileTheCodeLoadsStillLetsTheRiderShare() {
        // Just signed in, the screen opens before the profile (and so the code) has loaded: the spinner shows and the
        // rider taps share at once.
        signIn(app)
        val activity = Robolectric.buildActivity(screenClass(), screenIntent()).setup().get()
        val user = BackendStandIn.state.users.values.single { it.email == Seed.USER_EMAIL }
        val code = activity.findViewById<TextView>(R.id.promoCodeText)
        val share = activity.findViewById<TextView>(R.id.shareCodeButton)
        val progress = activity.findViewById<View>(R.id.progressBar)
        // All three must hold at once: spinner visible, share visible and enabled, so the tap
        // below lands while the code is still loading.
        waitFor({ "spinner shown ${progress.isShown}, share shown ${share.isShown}" }) { share.takeIf { progress.isShown && it.isShown && it.isEnabled } }
        // An empty text proves the tap happens before any code is known.
        assertEquals("", code.text.toString())
        share.performClick()

        // The profile arrives (the main screen asks for it) and the code shows; tapping share again opens the share sheet.
        app.component.profileRepository().signalUpdate()
        waitFor({ "code '${code.text}', spinner shown ${progress.isShown}, share shown ${share.isShown}" }) { code.text.toString().takeIf { it == user.referralCode && share.isShown } }
        val chooser = waitFor({ "chooser; share shown ${share.isShown} spinner ${activity.findViewById<View>(R.id.shareButtonProgressBar)?.isShown}" }) {
            // The elvis branch returns null and so keeps waitFor polling, while tapping share
            // again each round the button is visible; the chooser from any of those taps ends the
            // wait.
            shadowOf(activity).nextStartedActivity ?: null.also { if (share.isShown) share.performClick() }
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, user.referralCode in text)
    }

    @Test
    fun aFriendsRedeemedCodeCreditsTheRider() {
        // No sign-in is needed for the redemption: the friend's token is issued straight from
        // backend state.
        val state = BackendStandIn.state
        val user = state.users.values.single { it.email == Seed.USER_EMAIL }
        // The seeded rider must have a credit; !! throws otherwise.
        val before = user.credit!!.amount

        // A friend, signed in on their own phone, redeems the rider's code.
        val friend = User("u-friend", "sam@example.com", "Sam-2026", "Sam", null, "Friend", null, "en", Seed.SYSTEM_ID)
        state.users[friend.id] = friend
        val redeem = URL("http://127.0.0.1:8089/mobile/v1/coupons/redeem").openConnection() as HttpURLConnection
        redeem.requestMethod = "POST"
        redeem.doOutput = true
        redeem.setRequestProperty("Authorization", "Bearer " + state.issueToken(friend).accessToken)
        redeem.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        // Form-encoded body with the single field code, matching the Content-Type set above;
        // writing the body sends the request.
        redeem.outputStream.use { it.write("code=${user.referralCode}".toByteArray()) }
        assertEquals(200, redeem.responseCode)

        // The rider is credited, and their screen counts the friend.
        assertEquals(before + java.math.BigDecimal("5.00"), user.credit!!.amount)
        signInToMainScreen(app)
        val activity = Robolectric.buildActivity(screenClass(), fromSideMenu()).setup().get()
        val details = activity.findViewById<TextView>(R.id.pelneVelTextDetails)
        // The screen shows the count as "(1 so far)" only after it fetches the referral data, so
        // it is waited for.
        waitFor({ "referral count: '${details.text}'" }) { details.takeIf { "(1 so far)" in it.text } }
    }

    /** The intent the main screen's side menu item "refer a friend" starts. */
    private fun fromSideMenu(): Intent {
        // The main screen is set up only so that its side menu can start the referral screen.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup().get()
        val menu = main.findViewById<NavigationView>(R.id.navigationView).menu
        // The item may not be visible at once, so the test waits for it before triggering it.
        waitFor({ "refer a friend item" }) { menu.findItem(R.id.activity_free_minutes)?.takeIf { it.isVisible } }
        menu.performIdentifierAction(R.id.activity_free_minutes, 0)
        // The shadow holds the intent the menu action started, which is returned and not run.
        return shadowOf(main).nextStartedActivity
    }

    /**
     * Loaded by the same name that screenIntent sets and cast unchecked to Class<Activity>, which
     * buildActivity needs.
     */
    @Suppress("UNCHECKED_CAST")
    private fun screenClass() = Class.forName("com.quavedor.feature.pelnevel.PelneVelActivity") as Class<Activity>

    /** The intent the drawer's "refer a friend" item starts (as it names the screen). */
    private fun screenIntent(): Intent {
        // Built only to give setClassName a Context, whose package the intent then names.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return Intent().setClassName(host, "com.quavedor.feature.pelnevel.PelneVelActivity")
    }
}
