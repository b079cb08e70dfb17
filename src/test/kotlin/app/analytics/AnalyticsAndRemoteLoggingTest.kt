/*
 * One test signs in with a wrong password and then the right one, and reads back what each tracker
 * library recorded. It first requires the registry to hold exactly the three tracker types. It
 * then counts Firebase events before and after each attempt, so events logged at startup do not
 * affect the checks. The rider id the app keeps in its config provider is the value every tracker
 * must have received.
 */
package app.analytics

import com.quavedor.feature.login.SignInScreen.settle
import com.bugfender.sdk.Bugfender
import com.google.firebase.analytics.FirebaseAnalytics
import com.onesignal.OneSignal
import com.onesignal.internal.OneSignalImp
import com.quavedor.application.App
import com.quavedor.feature.login.LoginState
import com.quavedor.feature.login.LoginViewModel
import credentials.UserCredentials
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.TestBackend
import stubs.backend.Seed

/**
 * The trackers the app's startup initializers register (Firebase, OneSignal, Bugfender) receive
 * what the app reports through its analytics sink, and Bugfender the app's log lines: a refused sign-in is counted
 * as such, a sign-in names the rider to every tracker.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsAndRemoteLoggingTest {

    @Before
    fun freshBackend() = TestBackend.start()

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun signInReachesEveryTracker() {
        val app = RuntimeEnvironment.getApplication() as App
        // Compared as sets: order and duplicates do not matter, but a missing or extra type fails.
        assertEquals(setOf(TrackerType.FIREBASE, TrackerType.ONESIGNAL, TrackerType.BUGFENDER),
            TrackerRegistry.getTrackerTypes().map { it.type }.toSet())
        val firebase = FirebaseAnalytics.getInstance(app)
        val viewModel = app.createViewModelFactory().create(LoginViewModel::class.java)
        // Counts afresh on each call, so comparing with loginsBefore measures only new login
        // events.
        fun logins() = firebase.loggedEvents.count { it.name == "login" }
        val loginsBefore = logins()

        // A wrong password: the failure is counted with the server's code, nobody is named.
        val failedBefore = firebase.loggedEvents.count { it.name == "sign_in_failed" }
        viewModel.login(UserCredentials(email = Seed.USER_EMAIL, password = "not-the-password"))
        settle("refused") { firebase.loggedEvents.count { it.name == "sign_in_failed" } > failedBefore }
        // Reads the code from the last failure event. Missing params yield null, and the assertion
        // then fails.
        assertEquals("400", firebase.loggedEvents.last { it.name == "sign_in_failed" }.params?.getString("code"))
        // A refused sign-in must not add a login event.
        assertEquals(loginsBefore, logins())

        viewModel.login(UserCredentials(email = Seed.USER_EMAIL, password = Seed.USER_PASSWORD))
        settle("signed in") { viewModel.state.value == LoginState.LoggedIn }
        // Read only after LoggedIn, once the app holds the signed-in rider's id.
        val riderId = app.coreComponent.configProvider.userId
        assertEquals(loginsBefore + 1, logins())
        assertEquals(riderId, firebase.userId)
        assertEquals(riderId, Bugfender.getDeviceString("user_id"))
        // The cast reaches the outcomes list of OneSignal's own session manager implementation. A
        // different implementation would fail with ClassCastException.
        assertTrue((OneSignal.Session as OneSignalImp.SessionManager).outcomes.any { it.name == "signed_in" })
        // Remote logging: the app's log lines reach Bugfender.
        assertTrue(Bugfender.logLines.any { "tracking event signed_in" in it })
    }
}
