/*
 * Runs LoginActivity's email form through three attempts in one test against BackendStandIn.
 * First, a malformed address is rejected in its field. Next, a wrong password gets the server's
 * refusal under the password field and leaves no valid session. Last, the right password leaves a
 * valid session whose access token the backend issued, finishes the screen and starts
 * MainActivity. Each attempt retypes the fields and waits for a visible change before asserting.
 */
package com.quavedor.feature.login

import app.di.StringResources
import app.di.ViewIds
import com.google.android.material.textfield.TextInputLayout
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.click
import com.quavedor.feature.login.SignInScreen.settle
import com.quavedor.feature.login.SignInScreen.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.Seed

/** Sign in with email and password on LoginActivity's form, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInWithEmailTest {

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun signInWithEmailAndPassword() {
        BackendStandIn.start(8089)
        val app = RuntimeEnvironment.getApplication() as App
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val emailLayout = activity.findViewById<TextInputLayout>(ViewIds.emailTextInputLayout)
        val passwordLayout = activity.findViewById<TextInputLayout>(ViewIds.passwordTextInputLayout)

        // Harmless mistake: a malformed email is refused under its field before any request.
        type(activity, ViewIds.emailEditText, "rider-at-example.com")
        type(activity, ViewIds.passwordEditText, Seed.USER_PASSWORD)
        click(activity, ViewIds.loginButton)
        // The validation error can appear after a posted update, so it is polled instead of read
        // at once.
        settle { emailLayout.error != null }
        assertEquals("Email: is invalid", emailLayout.error.toString())

        // A wrong password: the server's refusal shows under the password field.
        type(activity, ViewIds.emailEditText, Seed.USER_EMAIL)
        type(activity, ViewIds.passwordEditText, "wrong-password")
        click(activity, ViewIds.loginButton)
        settle { passwordLayout.error != null }
        assertEquals(activity.getString(StringResources.login__error__wrong_credentials__title), passwordLayout.error.toString())
        // A refused login must leave no session behind.
        assertFalse(app.coreComponent.sessionManager.isValid())

        type(activity, ViewIds.passwordEditText, Seed.USER_PASSWORD)
        click(activity, ViewIds.loginButton)
        // The activity finishing marks the end of the login, so the session and token checks below
        // run only after it.
        settle { activity.isFinishing }
        assertTrue(app.coreComponent.sessionManager.isValid())
        // The token the app stored must be one the backend issued, not one made up on the device.
        assertTrue(app.coreComponent.configProvider.accessToken in BackendStandIn.state.tokens)
        assertEquals("com.quavedor.feature.main.MainActivity", shadowOf(activity).nextStartedActivity.component?.className)
    }
}
