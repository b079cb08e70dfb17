/*
 * Boots the app from its manifest under Robolectric and checks what the first start gives. One
 * test reads the core component's API settings and session state. Another resolves the launcher
 * activity through the package manager, opens its side menu, saves a screenshot and prints the
 * visible texts. A third signs in with the app's own LoginViewModel against a backend on a fixed
 * port and waits for the header to show the rider's name. The native graphics mode makes drawing
 * produce real pixels.
 */
package com.quavedor.application

import com.quavedor.feature.login.SignInScreen.settle
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.di.R
import app.di.coreComponent
import com.google.android.material.navigation.NavigationView
import com.quavedor.feature.login.LoginState
import com.quavedor.feature.login.LoginViewModel
import com.quavedor.feature.main.MainActivity
import credentials.UserCredentials
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import java.io.File

/**
 * The start: the app runs from its manifest (App.onCreate), then its launcher activity. Also the
 * start command (`mvn -o test -Dtest=StartAppTest`): it leaves target/start-screenshot.png and prints
 * the texts the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    /**
     * A getter, so each test reads its own application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun appStartsFromItsManifestAndPointsAtTheBackendSetting() {
        // Proves that the manifest's application class ran, which the casts below rely on.
        assertTrue(app is App)
        val core = app.coreComponent
        assertEquals(app.getString(R.string.api_base_url), core.apiConfig.baseUrl)
        // Both clients share the configured base URL: the main one ends in /oauth/ and the
        // secondary one ends in /mobile/, each with a trailing slash.
        assertEquals("${core.apiConfig.baseUrl}/oauth/", core.retrofit.baseUrl().toString())
        assertEquals("${core.apiConfig.baseUrl}/mobile/", core.secondaryRetrofit.baseUrl().toString())
        // A fresh start is signed out.
        assertTrue("signed out at first start", !core.sessionManager.isValid())
    }

    @Test
    fun launcherActivityShowsTheSignedOutSideMenu() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Resolved through the package manager rather than from a class reference, so the test
        // follows the activity the launch intent names.
        val name = launch.component!!.className
        assertEquals("com.quavedor.feature.main.MainActivity", name)
        // Intent(launch) hands the activity a copy of the launch intent.
        val activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), Intent(launch)).setup().get()
        (activity.findViewById<View>(R.id.drawerMainActivity).parent as DrawerLayout).openDrawer(GravityCompat.START, false)
        val menu = activity.findViewById<NavigationView>(R.id.navigationView).menu
        assertTrue(menu.findItem(R.id.activity_log_in)?.isVisible == true)
        assertTrue(menu.findItem(R.id.activity_register)?.isVisible == true)
        // Items meant for signed-in riders are absent from the menu, not just hidden.
        assertNull("no signed-in items", menu.findItem(R.id.activity_settings))
        report(activity.window.decorView)
    }

    @Test
    fun signedInHeaderShowsTheRidersName() {
        // Fixed port; the finally block stops the backend even when an assertion fails.
        BackendStandIn.start(8089)
        try {
            // Sign in through the stand-in with the app's own sign-in view model.
            val login = (app as App).createViewModelFactory().create(LoginViewModel::class.java)
            login.login(UserCredentials(email = Seed.USER_EMAIL, password = Seed.USER_PASSWORD))
            // The login runs asynchronously; settle waits until its state reaches LoggedIn.
            settle { login.state.value == LoginState.LoggedIn }

            val activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup().get()
            val navigation = activity.findViewById<NavigationView>(R.id.navigationView)
            assertTrue(navigation.menu.findItem(R.id.activity_settings)?.isVisible == true)
            assertNull(navigation.menu.findItem(R.id.activity_log_in))
            // A function rather than a value, so each settle round reads the header again.
            val name = { navigation.getHeaderView(0).findViewById<TextView>(R.id.nameText).text.toString() }
            settle { name() == "Alex Rider" }
        } finally {
            BackendStandIn.stop()
        }
    }

    /** Draws the screen into target/start-screenshot.png and prints every visible text. */
    private fun report(root: View) {
        // A view that has not been laid out has size zero; 1080 by 1920 is used in that case.
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        // Measured and laid out at exactly that size before drawing, so the view fills the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        // PNG is lossless, so the quality argument of 100 is ignored.
        File("target/start-screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start-screenshot.png")
        visibleTexts(root).forEach { println("Screen text: $it") }
    }

    /**
     * Walks the views depth-first: a hidden view hides its whole subtree, and blank texts are
     * skipped.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
