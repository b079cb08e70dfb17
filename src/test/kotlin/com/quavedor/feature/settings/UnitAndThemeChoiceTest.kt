/*
 * Checks the unit and theme choosers opened from the settings screen's rows. Each row click shows
 * a DialogFragment under a tag in the SettingsFragment's child manager. The test finds its
 * AlertDialog, clicks a list item by position, and idles the main looper so the choice is stored
 * and applied before it asserts. Cancelling the unit chooser must keep AUTOMATIC. Picking imperial
 * must be stored and shown on the row. Picking night must be stored in the theme repository and
 * must set AppCompat's default night mode.
 */
package com.quavedor.feature.settings

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import app.di.R
import app.di.cache.DistanceUnit
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.settle
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.feature.settings.SettingsScreen.shown
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.TestBackend
import themechooser.ThemeChoice

/** The settings screen's unit and theme rows open their choosers; the choices are stored and applied. */
@RunWith(RobolectricTestRunner::class)
class UnitAndThemeChoiceTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun resetNightMode() {
        // The default night mode is process-wide state in AppCompatDelegate. It is reset to
        // follow-system after each test, so the dark choice made here does not carry into later
        // tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        BackendStandIn.stop()
    }

    @Test
    fun milesAndDarkThemeAreStoredAndApplied() {
        TestBackend.start()
        val (activity, host) = SettingsScreen.open(app)
        // Yields the SettingsFragment once it is shown. Its child fragment manager is where the
        // choosers are looked up.
        val settings = waitFor({ "settings" }) { shown(host) as? SettingsFragment }
        val units = app.distanceUnitComponent.distanceUnitRepository
        val unitRow = activity.findViewById<View>(R.id.measureUnitsLayout)

        // Harmless mistake: the unit chooser opened and cancelled stores nothing.
        unitRow.performClick()
        chooser(settings, "unit_chooser").getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Idling the main looper runs the work the cancel click posted before the stored unit is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // AUTOMATIC is the unit before any choice is made.
        assertEquals(DistanceUnit.AUTOMATIC, units.getUnit())

        unitRow.performClick()
        // The list position is the enum's ordinal, so this relies on the chooser listing
        // DistanceUnit values in declaration order.
        choose(chooser(settings, "unit_chooser"), DistanceUnit.IMPERIAL.ordinal)
        assertEquals(DistanceUnit.IMPERIAL, units.getUnit())
        val unitText = activity.findViewById<TextView>(R.id.measureUnitsCurrentText)
        // The row's text is compared with IMPERIAL's own string resource, not with a literal word.
        settle("unit row shows miles") { unitText.text.toString() == activity.getString(DistanceUnit.IMPERIAL.stringRes) }

        activity.findViewById<View>(R.id.themeChooserLayout).performClick()
        // Theme positions are taken from ThemeChoice ordinals in the same way as the units.
        choose(chooser(settings, "theme_chooser"), ThemeChoice.NIGHT.ordinal)
        assertEquals(ThemeChoice.NIGHT, app.getThemeChooserComponent().getRepository().getCurrentOption())
        // The choice is applied as well as stored: AppCompat's default mode becomes
        // MODE_NIGHT_YES.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    /** The chooser dialog the settings screen opened under [tag]. */
    private fun chooser(settings: SettingsFragment, tag: String): AlertDialog =
        waitFor({ "$tag shown" }) { (settings.childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog as? AlertDialog }

    /**
     * Clicks a list row the way the list does. The clicked child view is taken from the adapter,
     * and the position serves as both position and id. Idling afterwards lets the listener's work
     * finish before the caller asserts.
     */
    private fun choose(dialog: AlertDialog, position: Int) {
        val list = dialog.listView
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }
}
