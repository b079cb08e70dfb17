/*
 * Signs in twice within one test. First, with nothing running, sign-out must invalidate the
 * session and clear the cached profile. Then a rental is written directly into BackendStandIn's
 * state, and sign-out must fail with ActiveRentalSignOutException while the session stays valid.
 * The test starts the backend itself, and the @After stops it.
 */
package app.account

import com.quavedor.feature.login.SignInScreen.signIn
import app.extensions.Optional
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.settle
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.GeoPoint
import stubs.backend.Rental
import stubs.backend.Seed
import stubs.backend.TestBackend

/** Sign out (app/account/SignOutUseCase from the App's graph), refused while a rental runs. */
@RunWith(RobolectricTestRunner::class)
class SignOutTest {

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun signOutIsRefusedDuringARental() {
        TestBackend.start()
        val app = RuntimeEnvironment.getApplication() as App
        val session = app.coreComponent.sessionManager
        signIn(app)
        val profiles = app.component.profileRepository()
        // The profile is fetched and awaited before sign-out, so the None check below shows that
        // sign-out cleared it, and not that it was never loaded.
        profiles.signalUpdate()
        settle { profiles.currentProfile() is Optional.Some }
        // The wait is capped at 10 s. The session and profile checks that follow show whether
        // sign-out went through.
        app.component.signOutUseCase().signOut().blockingAwait(10, TimeUnit.SECONDS)
        assertFalse(session.isValid())
        assertTrue(profiles.currentProfile() is Optional.None)

        // Harmless mistake: signing out while a rental runs is refused, and the session stays.
        val state = BackendStandIn.state
        val user = state.userByEmail(Seed.USER_EMAIL)!!
        // The rental and the vehicle hold are written only into the backend's maps. The app learns
        // of them on its next activity refresh, which is why refreshActivityState and the settle
        // below run before sign-out is tried.
        state.rentals["r-signout"] = Rental("r-signout", user.id, "v-101", state.now(), GeoPoint(53.5503, 9.9920), 1)
        state.vehicles.getValue("v-101").heldBy = user.id
        signIn(app)
        val activities = app.component.activityController()
        activities.refreshActivityState()
        settle { activities.getCurrentActivity().isActive }
        // test().awaitDone collects the error instead of throwing it, so its type can be asserted.
        // single() also requires that exactly one error was emitted.
        val refused = app.component.signOutUseCase().signOut().test().awaitDone(10, TimeUnit.SECONDS)
        assertTrue(refused.errors().single() is ActiveRentalSignOutException)
        assertTrue(session.isValid())
    }
}
