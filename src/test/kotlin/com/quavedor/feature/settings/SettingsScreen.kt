/*
 * Shared steps that put a signed-in rider on the settings screen. open signs in through
 * signInToMainScreen, builds SettingsActivity with its plain intent, and returns the activity
 * together with its navigation host; callers split that pair into two values. shown reads the
 * host's primary navigation fragment. That fragment can be null before a destination is set, which
 * is why callers check it with is or force it with !!.
 */
package com.quavedor.feature.settings

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.di.R
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import org.robolectric.Robolectric

/** Test helper: the settings screen as a signed-in rider opens it from the main screen's side menu. */
object SettingsScreen {

    /** Signs in as the main screen does (profile and configuration loaded), then opens the settings: the screen and its navigation host. */
    fun open(app: App): Pair<SettingsActivity, NavHostFragment> {
        signInToMainScreen(app)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().get()
        // The cast fails the test at once if navHostFragment does not hold a NavHostFragment.
        return activity to activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
    }

    /** The settings graph's screen on show. */
    fun shown(host: NavHostFragment): Fragment? = host.childFragmentManager.primaryNavigationFragment
}
