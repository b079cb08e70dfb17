package com.quavedor.feature.login

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Test helpers for the sign-in screens: typing into a field and waiting for the backend stand-in's answer. */
object SignInScreen {

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<TextView>(id).text = text
    }

    fun click(activity: Activity, id: Int) {
        assertTrue(activity.findViewById<android.view.View>(id).performClick())
    }

    /** Runs the main looper until [done] holds (requests run on Rx's threads), at most 10 s. */
    fun settle(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < until) { "timed out" }
            Thread.sleep(20)
        }
    }
}
