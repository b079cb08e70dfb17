/*
 * Shared helpers for the Robolectric tests: driving views by id, polling the main looper until a
 * condition holds, signing the seeded rider in through LoginViewModel, walking view trees for
 * lists and texts, and reading the intents an activity starts. settle and waitFor both alternate
 * between running queued main-looper work and short real sleeps, because backend calls finish on
 * other threads and post back. waitFor also moves the looper clock by 20 ms each pass and returns
 * the probe's value. signInToMainScreen builds on signIn, and both rest on waitFor.
 */
package com.quavedor.feature.login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.extensions.Optional
import androidx.recyclerview.widget.RecyclerView
import com.quavedor.application.App
import credentials.UserCredentials
import java.time.Duration
import androidx.appcompat.app.AppCompatActivity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.Seed

/** Test helpers for the sign-in screens: typing into a field and waiting for the backend stand-in's answer. */
object SignInScreen {

    fun type(activity: Activity, id: Int, text: String) {
        // Sets the text directly, with no key events; text watchers on the field still fire, as
        // with any setText.
        activity.findViewById<TextView>(id).text = text
    }

    fun click(activity: Activity, id: Int) {
        // performClick returns false when the view has no click listener, so a view that is not
        // wired fails the test here.
        assertTrue(activity.findViewById<android.view.View>(id).performClick())
    }

    /** Runs the main looper until [done] holds (requests run on Rx's threads), at most [seconds]; [what] names it on a timeout. */
    fun settle(what: String = "", seconds: Long = 15, done: () -> Boolean) {
        // Wall-clock deadline: the default 15 seconds puts it 15000 ms after now.
        val until = System.currentTimeMillis() + seconds * 1000
        while (true) {
            // idle() runs only what is already due on the main looper and leaves its clock where
            // it is, so delayed posts are not reached here.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // The deadline is checked after done(), so a condition that first holds on the last
            // pass still returns instead of timing out.
            check(System.currentTimeMillis() < until) { "timed out: $what" }
            // The short sleep gives work on other threads time to finish and post back before the
            // next pass.
            Thread.sleep(20)
        }
    }

    /** Signs the seeded rider in through the app's own login view model, as the sign-in screen does. */
    fun signIn(app: App) {
        val login = app.createViewModelFactory().create(LoginViewModel::class.java)
        login.login(UserCredentials(email = Seed.USER_EMAIL, password = Seed.USER_PASSWORD))
        // takeIf gives a non-null value only once the state is LoggedIn, which is what ends
        // waitFor. The message reads the state at the moment of the timeout.
        waitFor({ "signed in (state ${login.state.value})" }) { login.state.value.takeIf { it == LoginState.LoggedIn } }
    }

    /** [signIn], then what the main screen starts after signing in: the profile is fetched; the configuration comes
     *  from App's start (its first fetch leaves within ten seconds). */
    fun signInToMainScreen(app: App) {
        signIn(app)
        // Asks the profile repository to fetch the profile, as the main screen does after sign-in.
        app.component.profileRepository().signalUpdate()
        waitFor({ "profile and configuration" }) {
            // Returns the profile only once the configuration flow's latest result also holds a
            // value. blockingMostRecent starts from Optional.None, so first() answers at once
            // instead of blocking before the first emission.
            app.component.profileRepository().currentProfile().getOrNull()
                ?.takeIf { app.component.configurationRepository().getConfigResultFlow().blockingMostRecent(Optional.None).first().getOrNull() != null }
        }
    }

    /** Runs the main looper (its clock too, so layout frames run) until [probe] answers, at most [seconds]. */
    fun <T : Any> waitFor(describe: () -> String = { "" }, seconds: Long = 20, probe: () -> T?): T {
        val until = System.currentTimeMillis() + seconds * 1000
        while (true) {
            // Unlike settle, the looper clock moves 20 ms on each pass, so delayed posts such as
            // layout frames run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The first non-null probe result ends the wait and becomes the return value.
            probe()?.let { return it }
            check(System.currentTimeMillis() < until) { "timed out: ${describe()}" }
            Thread.sleep(20)
        }
    }

    /** The first list in [view]'s tree that [accept]s. */
    fun findList(view: View, accept: (RecyclerView) -> Boolean = { true }): RecyclerView? = when (view) {
        is RecyclerView -> view.takeIf(accept)
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it), accept) }
        else -> null
    }

    /** The non-blank texts of [view]'s tree, leaving out views that are not visible or are inside one that is not. */
    fun texts(view: View): List<String> = when {
        // Visibility is checked first, so a ViewGroup that is not visible drops its whole subtree,
        // texts included.
        view.visibility != View.VISIBLE -> emptyList()
        // Any TextView subclass, such as a Button, counts as a leaf whose text is taken.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The intent [start] sends from a plain activity, as the side menu's item does. */
    fun startedBy(start: (AppCompatActivity) -> Unit): Intent {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        start(host)
        // nextStartedActivity takes the next recorded intent off the host's shadow, so a second
        // call gives the following one or null.
        return shadowOf(host).nextStartedActivity
    }

    /** A screen opened while signed out closes and sends the user to the main screen. */
    fun assertSentToMainScreen(screen: Activity) {
        // isFinishing holds once finish() was called, even though the activity was not destroyed
        // yet.
        assertTrue(screen.isFinishing)
        // The class is compared by its name, and the !! fails the test if the started intent has
        // no component.
        assertEquals("com.quavedor.feature.main.MainActivity", shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
