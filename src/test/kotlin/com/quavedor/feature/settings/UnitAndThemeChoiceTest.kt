package com.quavedor.feature.settings

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import app.di.cache.DistanceUnit
import app.di.cache.DistanceUnitDialog
import com.quavedor.application.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import themechooser.ThemeChoice
import themechooser.ThemeChooserDialogFragment

/**
 * Settings job 6: the unit and theme choosers of the settings screen, through the App's own
 * components (SettingsActivity itself is not in the build yet, so a plain activity hosts them).
 */
@RunWith(RobolectricTestRunner::class)
class UnitAndThemeChoiceTest {

    @After
    fun resetNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun milesAndDarkThemeAreStoredAndApplied() {
        val app = RuntimeEnvironment.getApplication() as App
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val units = app.distanceUnitComponent.distanceUnitRepository

        // Harmless mistake: the unit chooser opened and cancelled stores nothing.
        show(activity, DistanceUnitDialog.newInstance()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DistanceUnit.AUTOMATIC, units.getUnit())

        choose(show(activity, DistanceUnitDialog.newInstance()), DistanceUnit.IMPERIAL.ordinal)
        assertEquals(DistanceUnit.IMPERIAL, units.getUnit())

        choose(show(activity, ThemeChooserDialogFragment()), ThemeChoice.NIGHT.ordinal)
        assertEquals(ThemeChoice.NIGHT, app.getThemeChooserComponent().getRepository().getCurrentOption())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    private fun show(activity: AppCompatActivity, dialog: DialogFragment): AlertDialog {
        dialog.show(activity.supportFragmentManager, "chooser")
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog.dialog as AlertDialog
    }

    private fun choose(dialog: AlertDialog, position: Int) {
        val list = dialog.listView
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }
}
