/*
 * Gates an Activity on session state read from a Checkable. When the state is not the expected
 * one, it shows a long toast, launches the given main-activity intent and finishes every activity
 * in the task's affinity. ensureActiveSession reports through its Boolean whether the caller may
 * continue, while ensureInactiveSession returns nothing.
 */
package com.quavedor.common

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import timber.log.Timber
import app.extensions.Checkable
import app.di.StringResources as Strings

class SessionGuard(
    private val sessionStateProvider: Checkable,
    /**
     * [mainActivityLauncherIntent] is launched when session is not in expected state.
     */
    private val mainActivityLauncherIntent: Intent
) {
    fun ensureActiveSession(
        activity: Activity,
        toastMessage: MessageConstructable = MessageConstructable.Res(Strings.alert__session_error__must_be_logged_in)
    ): Boolean {
        if (!sessionStateProvider.isValid()) {
            Toast.makeText(activity.applicationContext, toastMessage.resolve(activity), Toast.LENGTH_LONG).show()
            activity.startActivity(mainActivityLauncherIntent)
            activity.finishAffinity()
            Timber.d("Activity closed as it requires active session")
            // A false result tells the caller the activity is already finishing and that it should
            // stop its setup.
            return false
        }
        return true
    }

    fun ensureInactiveSession(
        activity: Activity,
        toastMessage: MessageConstructable = MessageConstructable.Res(Strings.alert__session_error__must_be_not_logged_in)
    ) {
        // This mirrors ensureActiveSession, except that here a valid session is the failure case.
        if (sessionStateProvider.isValid()) {
            Toast.makeText(activity.applicationContext, toastMessage.resolve(activity), Toast.LENGTH_LONG).show()
            activity.startActivity(mainActivityLauncherIntent)
            activity.finishAffinity()
            Timber.d("Activity closed as it requires inactive session")
        }
    }
}
