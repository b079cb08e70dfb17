/*
 * Checks token handling in the app's secondaryRetrofit client with one call that needs a signed-in
 * user and answers with no body. Before sign-in the call fails and no screen is started. After
 * sign-in the token is sent unchanged, and an expired token is replaced by a new one the backend
 * knows. A revoked token makes the app sign out, drop its token and start LoginActivity, which
 * then shows its initial OkDialog. The steps run in order, each relying on the token state the one
 * before left.
 */
package com.quavedor.feature.login

import account.profile.EmailConfirmationApi
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.settle
import credentials.UserCredentials
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import dialog.OkDialog
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.Seed

/**
 * Auth2/AuthInterceptor on the App's API client refreshes an expired token, and a session the backend
 * revoked is signed out (SignOutManager, SignOutHandler): the app opens LoginActivity with the session-ended dialog.
 */
@RunWith(RobolectricTestRunner::class)
class StaySignedInTest {

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun expiredTokenIsRefreshedAndRevokedSessionIsSignedOut() {
        BackendStandIn.start(8089)
        val app = RuntimeEnvironment.getApplication() as App
        val tokens = app.coreComponent.configProvider
        // A user path whose answer has no body: asking for a new email-confirmation link.
        BackendStandIn.state.userByEmail(Seed.USER_EMAIL)!!.unconfirmedEmail = "rider.new@example.com"
        // The API is created on the app's secondaryRetrofit, so its calls go through the same
        // client whose token handling is checked here.
        val mails = app.coreComponent.secondaryRetrofit.create(EmailConfirmationApi::class.java)

        // Harmless mistake: a user path asked for before signing in is refused, and no session-ended dialog opens.
        assertNotNull(mails.resendEmailConfirmation().test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS).errors().singleOrNull())
        // settle { true } runs the main looper once, so anything a sign-out would post has run
        // before the next check.
        settle { true }
        // No started intent means the failed call did not send the user to LoginActivity.
        assertNull(shadowOf(app).nextStartedActivity)

        val login = app.createViewModelFactory().create(LoginViewModel::class.java)
        login.login(UserCredentials(email = Seed.USER_EMAIL, password = Seed.USER_PASSWORD))
        settle { login.state.value == LoginState.LoggedIn }

        val first = tokens.accessToken!!
        // A token within its lifetime is sent as it is, with no refresh.
        assertNull(mails.resendEmailConfirmation().blockingGet(10, java.util.concurrent.TimeUnit.SECONDS))
        assertEquals(first, tokens.accessToken)
        BackendStandIn.state.expire(first)
        // The same call after the expiry still succeeds, and the token held afterwards differs
        // from the expired one.
        assertNull(mails.resendEmailConfirmation().blockingGet(10, java.util.concurrent.TimeUnit.SECONDS))
        assertNotEquals(first, tokens.accessToken)
        // The replacement must be a token the backend issued.
        assertTrue(tokens.accessToken in BackendStandIn.state.tokens)

        BackendStandIn.state.revoke(tokens.accessToken!!)
        // The call's outcome is not asserted; only what the app does after the revoked token is
        // checked.
        mails.resendEmailConfirmation().test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS)
        settle { !app.coreComponent.sessionManager.isValid() }
        assertFalse(tokens.hasToken())
        val ended = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, ended.component!!.className)
        // LoginActivity is built with the intent the app itself started, so whatever that intent
        // carries reaches the screen.
        val loginScreen = Robolectric.buildActivity(LoginActivity::class.java, ended).setup().get()
        settle { loginScreen.supportFragmentManager.findFragmentByTag("login_initial_dialog") is OkDialog }
    }
}
