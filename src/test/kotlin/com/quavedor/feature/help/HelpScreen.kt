/*
 * Opens the help centre the way the main screen's side menu does: it builds MainActivity, triggers
 * the help menu item, skips any permission-request intents, checks that the next started activity
 * is HelpActivity, and builds that activity from the same intent.
 */
package com.quavedor.feature.help

import com.google.android.material.navigation.NavigationView
import com.quavedor.R
import com.quavedor.application.App
import com.quavedor.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Test helper: the help centre, opened as the main screen's side menu opens it. */
object HelpScreen {

    /**
     * The action of the intent Android starts for a runtime permission request; the help screens
     * skip intents carrying it.
     */
    const val REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS"

    fun openHelp(app: App): HelpActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup().get()
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.activity_help, 0)
        // The main screen's notification-permission request may come first.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.first { it.action != REQUEST_PERMISSIONS }
        assertEquals(HelpActivity::class.java.name, started.component?.className)
        return Robolectric.buildActivity(HelpActivity::class.java, started).setup().get()
    }
}
