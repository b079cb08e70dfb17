package com.quavedor.feature.login

import android.os.Looper
import com.quavedor.application.App
import credentials.UserCredentials
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.Seed

/**
 * Job 1 of the sign-in area, through the App's own graph (its view-model factory builds LoginViewModel with
 * login/LoginApi and auth2/TokenRepository) against the backend stand-in. LoginActivity/LoginFragment are not in
 * the build yet (left-out.txt), so the screen itself is not launched here.
 */
@RunWith(RobolectricTestRunner::class)
class SignInWithEmailTest {

    @Test
    fun signInWithEmailAndPassword() {
        BackendStandIn.start(8089)
        val app = RuntimeEnvironment.getApplication() as App
        val session = app.coreComponent.sessionManager
        val viewModel = app.createViewModelFactory().create(LoginViewModel::class.java)

        // A malformed email is refused before any request.
        viewModel.login(UserCredentials(email = "rider-at-example.com", password = Seed.USER_PASSWORD))
        val parse = settle(viewModel) as LoginState.Idle
        assertEquals(LoginState.LoginError.InitialCredentialsParse(false, true), parse.error.handled())

        // The server refuses a wrong password (400 invalid_grant): the screen's wrong-credentials error, no session.
        viewModel.login(UserCredentials(email = Seed.USER_EMAIL, password = "wrong-password"))
        val wrong = settle(viewModel) as LoginState.Idle
        assertEquals(LoginState.LoginError.WrongCredentials, wrong.error.handled())
        assertFalse(session.isValid())

        viewModel.login(UserCredentials(email = Seed.USER_EMAIL, password = Seed.USER_PASSWORD))
        assertEquals(LoginState.LoggedIn, settle(viewModel))
        assertTrue("session valid after sign-in", session.isValid())
        val token = app.coreComponent.configProvider.tokenSync!!
        assertTrue("stored token is the one the backend issued", token.accessToken in BackendStandIn.state.tokens)
    }

    /** Runs the main looper until the sign-in leaves LoginInProgress (the request runs on the caller's thread or Rx's). */
    private fun settle(viewModel: LoginViewModel): LoginState? {
        val until = System.currentTimeMillis() + 10_000
        var state: LoginState?
        do {
            shadowOf(Looper.getMainLooper()).idle()
            state = viewModel.state.value
            if (state != null && state != LoginState.LoginInProgress && !isStale(state)) return state
            Thread.sleep(20)
        } while (System.currentTimeMillis() < until)
        return state
    }

    private var seen: LoginState? = null

    /** The same Idle object again means the new attempt has not answered yet. */
    private fun isStale(state: LoginState): Boolean = (state === seen).also { if (!it) seen = state }
}
