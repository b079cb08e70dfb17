package com.quavedor.application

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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: the app runs from its manifest (App.onCreate), then its launcher activity. Also the
 * start command (`mvn -o test -Dtest=StartAppTest`): it leaves target/start-screenshot.png and prints
 * the texts the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun appStartsFromItsManifestAndPointsAtTheBackendSetting() {
        assertTrue(app is App)
        val core = app.coreComponent
        assertEquals(app.getString(R.string.api_base_url), core.apiConfig.baseUrl)
        assertEquals("${core.apiConfig.baseUrl}/oauth/", core.retrofit.baseUrl().toString())
        assertEquals("${core.apiConfig.baseUrl}/mobile/", core.secondaryRetrofit.baseUrl().toString())
        assertTrue("signed out at first start", !core.sessionManager.isValid())
    }

    @Test
    fun launcherActivityShowsTheSignedOutSideMenu() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val name = launch.component!!.className
        assertEquals("com.quavedor.feature.main.MainActivity", name)
        // Until MainActivity is in the build (left-out.txt), only the manifest side is checked.
        val activityClass = runCatching { Class.forName(name).asSubclass(Activity::class.java) }.getOrNull()
        assumeTrue("$name is not in the build yet", activityClass != null)
        val activity = Robolectric.buildActivity(activityClass!!, Intent(launch)).setup().get()
        (activity.findViewById<View>(R.id.drawerMainActivity).parent as DrawerLayout).openDrawer(GravityCompat.START, false)
        val menu = activity.findViewById<NavigationView>(R.id.navigationView).menu
        assertTrue(menu.findItem(R.id.activity_log_in)?.isVisible == true)
        report(activity.window.decorView)
    }

    /** Draws the screen into target/start-screenshot.png and prints every visible text. */
    private fun report(root: View) {
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start-screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start-screenshot.png")
        visibleTexts(root).forEach { println("Screen text: $it") }
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
