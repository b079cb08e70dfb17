/*
 * Opens the settings from the main screen's side menu and checks that the signed-in rider's
 * profile is shown. First, with nobody signed in, SettingsActivity must send the user to the main
 * screen. After signing in, the test waits for the remote configuration, which it follows through
 * a subscription on the configuration repository. Then it triggers the menu's settings item and
 * takes the recorded intent from Robolectric's shadow of the main activity. It builds the settings
 * from that intent and compares the name, the e-mail and the action-bar title with the seed.
 */
package com.quavedor.feature.settings

import com.quavedor.feature.login.SignInScreen.signIn
import com.quavedor.feature.login.SignInScreen.settle
import com.quavedor.feature.login.SignInScreen.assertSentToMainScreen
import android.content.Intent
import android.widget.TextView
import app.di.R
import com.google.android.material.navigation.NavigationView
import com.quavedor.application.App
import com.quavedor.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The main screen's side menu item "settings" opens SettingsActivity, which shows the
 * signed-in rider's profile from the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class OpenSettingsTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun settingsShowTheRidersProfile() {
        TestBackend.start()
        // Subscribes before signing in, so the first configuration emitted after that sets
        // configured.
        watchConfiguration()

        // Harmless mistake: the settings opened while signed out close and send the user to the main screen.
        val signedOut = Robolectric.buildActivity(SettingsActivity::class.java, menuIntent()).setup().get()
        assertSentToMainScreen(signedOut)

        signIn(app)
        // The settings screen waits for the configuration, so the test waits for it too before
        // opening the screen.
        settle { configured }
        // The side menu's "settings" item of the main screen starts the settings.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup().get()
        val menu = main.findViewById<NavigationView>(R.id.navigationView).menu
        // The item's visibility is waited on rather than assumed right after the activity is
        // created.
        settle { menu.findItem(R.id.activity_settings)?.isVisible == true }
        menu.performIdentifierAction(R.id.activity_settings, 0)
        // Under Robolectric the started activity is not launched. Its intent is recorded on the
        // shadow and read back here.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, started.component!!.className)
        // The settings are built from exactly the intent the menu started.
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, started).setup().get()
        val name = activity.findViewById<TextView>(R.id.userNameText)
        settle { name.text.isNotEmpty() }
        // The name shows the seeded first and last name, and the e-mail shows the seed's.
        assertEquals("Alex Rider", name.text.toString())
        assertEquals(Seed.USER_EMAIL, activity.findViewById<TextView>(R.id.emailText).text.toString())
        assertEquals(activity.getString(R.string.settings__title), activity.supportActionBar?.title)
    }

    /** The intent the main graph's settings destination builds. */
    private fun menuIntent() = Intent(app, SettingsActivity::class.java)

    /**
     * Set by the configuration subscription and read by settle in the test.
     */
    private var configured = false

    /** The remote configuration, which the settings screen waits for, comes ten seconds after it is first asked for. */
    private fun watchConfiguration() {
        // Any emission counts, whatever configuration it carries.
        app.component.configurationRepository().getConfigFlow().subscribe { configured = true }
    }
}
