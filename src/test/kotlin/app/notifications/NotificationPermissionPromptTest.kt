/*
 * Drives MainActivity under Robolectric against the test backend to follow the POST_NOTIFICATIONS
 * prompt through a sign-in, a refusal, a grant and a second sign-in. Each test gets a fresh
 * backend before it and a stopped one after it. The main looper is idled by hand after every step
 * that posts work, because Robolectric's paused looper runs nothing on its own. The shadow's last
 * requested permission is the only record of prompts, so the final check compares it by identity
 * with the first request.
 */
package app.notifications

import com.quavedor.feature.login.SignInScreen.signIn
import com.quavedor.feature.login.SignInScreen.settle
import com.quavedor.feature.login.SignInScreen.texts
import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.quavedor.application.App
import com.quavedor.feature.main.MainActivity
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

/**
 * The notification-permission prompt the main screen (MainActivity) adds on Android 13+: once the rider is
 * signed in it asks for POST_NOTIFICATIONS; a refusal leaves a snackbar leading to the settings; once granted,
 * signing in again asks nothing.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionPromptTest {

    /**
     * Started before each test, so the sign-in has a backend to answer it.
     */
    @Before
    fun freshBackend() = TestBackend.start()

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun askOnSignInAndExplainRefusal() {
        val app = RuntimeEnvironment.getApplication() as App
        signIn(app)
        val screen = openMainScreen()
        // Null when the activity asked for nothing; otherwise it holds the request code and the
        // permissions the activity passed.
        val request = shadowOf(screen).lastRequestedPermission
        assertNotNull("permission asked after sign-in", request)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())

        // The rider refuses: the snackbar explains and offers the settings.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // The result handler posts the snackbar; idling the main looper lets it show before the
        // view tree is read.
        idle()
        val texts = texts(screen.window.decorView)
        assertTrue(texts.toString(), texts.any { it.startsWith("Notifications are off") })
        assertTrue(texts.toString(), "Settings" in texts)

        // Granted in the settings: signing out and in again asks nothing more.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The sign-out is fire-and-forget; the settle below waits until the session is invalid, so
        // the next sign-in starts signed out.
        app.component.signOutUseCase().signOut().subscribe()
        settle("signed out") { !app.coreComponent.sessionManager.isValid() }
        signIn(app)
        // The same object, not just an equal one: any new request would have replaced the shadow's
        // last request.
        assertSame("no new request", request, shadowOf(screen).lastRequestedPermission)
    }

    /** The launcher screen, which adds the prompt when it first starts. */
    private fun openMainScreen(): FragmentActivity {
        val app = RuntimeEnvironment.getApplication() as App
        // setup() runs create, start and resume, so the prompt is added during this call.
        val screen = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup().get()
        idle()
        return screen
    }

    /**
     * Runs every task queued on the main looper, including those posted by the activity's start
     * and by permission results.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
