/*
 * Checks that the profile's language is brought in line with the device's once a rider is signed
 * in and the main screen is up. The test signs in through LoginViewModel rather than the UI, with
 * the stored language set to "de". It then expects "en" both on the backend and in the App's
 * profile repository. A second step changes only the server copy and raises a configuration
 * change. Because the locally stored profile already matches the device, nothing is sent, and the
 * server copy keeps "fr".
 */
package com.quavedor.feature.settings

import com.quavedor.application.App
import com.quavedor.feature.login.LoginState
import com.quavedor.feature.login.LoginViewModel
import com.quavedor.feature.login.SignInScreen.settle
import com.quavedor.feature.main.MainActivity
import credentials.UserCredentials
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import stubs.backend.TestBackend

/**
 * The profile's language follows the device's (App starts LanguageSyncController):
 * a profile stored in another language is sent the device's one; a profile already in it is left alone.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageSyncTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun profileLanguageFollowsTheDevice() {
        TestBackend.start()
        // Set before signing in, so the profile the app loads differs from the device's "en".
        rider().language = "de"
        val login = app.createViewModelFactory().create(LoginViewModel::class.java)
        login.login(UserCredentials(email = Seed.USER_EMAIL, password = Seed.USER_PASSWORD))
        settle { login.state.value == LoginState.LoggedIn }
        // The language sync is expected only once the main screen has been built.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup()
        settle { rider().language == "en" }
        // Both copies are checked: the backend's record and the profile the App's repository now
        // holds.
        settle { app.getProfileRepository().currentProfile().getOrNull()?.language == "en" }

        // Harmless mistake: the server's copy changed behind the app's back; the stored profile
        // already speaks the device's language, so a configuration change sends nothing.
        rider().language = "fr"
        // Passes the current configuration unchanged. The stored profile says "en", so the
        // server's "fr" is not seen by the comparison.
        app.onConfigurationChanged(app.resources.configuration)
        // Nothing is expected to happen, so there is no condition to wait for. settle is given one
        // second of clock time instead, and the server copy must still read "fr" after it.
        val until = System.currentTimeMillis() + 1_000
        settle { System.currentTimeMillis() > until }
        assertEquals("fr", rider().language)
        // The activity is taken through the rest of its lifecycle before the backend is stopped.
        main.pause().stop().destroy()
    }

    private fun rider() = BackendStandIn.state.userByEmail(Seed.USER_EMAIL)!!
}
