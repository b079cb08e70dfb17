package app.notifications

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.quavedor.application.App
import com.quavedor.feature.main.MainActivity
import com.quavedor.feature.login.LoginState
import com.quavedor.feature.login.LoginViewModel
import credentials.UserCredentials
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.TestBackend
import stubs.backend.Seed

/**
 * Issue 15, job 2: the notification-permission prompt the main screen (MainActivity) adds on Android 13+: once the rider is
 * signed in it asks for POST_NOTIFICATIONS; a refusal leaves a snackbar leading to the settings; once granted,
 * signing in again asks nothing.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionPromptTest {

    @Before
    fun freshBackend() = TestBackend.start()

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun askOnSignInAndExplainRefusal() {
        val app = RuntimeEnvironment.getApplication() as App
        signIn(app)
        val screen = openMainScreen()
        val request = shadowOf(screen).lastRequestedPermission
        assertNotNull("permission asked after sign-in", request)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())

        // The rider refuses: the snackbar explains and offers the settings.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        val texts = texts(screen.window.decorView)
        assertTrue(texts.toString(), texts.any { it.startsWith("Notifications are off") })
        assertTrue(texts.toString(), "Settings" in texts)

        // Granted in the settings: signing out and in again asks nothing more.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.component.signOutUseCase().signOut().subscribe()
        awaitTrue("signed out") { !app.coreComponent.sessionManager.isValid() }
        signIn(app)
        assertSame("no new request", request, shadowOf(screen).lastRequestedPermission)
    }

    /** The launcher screen, which adds the prompt when it first starts. */
    private fun openMainScreen(): FragmentActivity {
        val app = RuntimeEnvironment.getApplication() as App
        val screen = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup().get()
        idle()
        return screen
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun signIn(app: App) {
        val viewModel = app.createViewModelFactory().create(LoginViewModel::class.java)
        viewModel.login(UserCredentials(email = Seed.USER_EMAIL, password = Seed.USER_PASSWORD))
        awaitTrue("signed in") { viewModel.state.value == LoginState.LoggedIn }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun awaitTrue(what: String, check: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!check() && System.currentTimeMillis() < until) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(what, check())
    }
}
