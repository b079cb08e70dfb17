package com.quavedor.feature.register

import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import app.di.R
import app.di.ViewIds
import com.google.android.material.navigation.NavigationView
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendStandIn
import stubs.backend.Registration
import stubs.backend.TestBackend

/**
 * Test helper: registration as a signed-out rider opens it, "Register" in the side menu of the launcher's main screen,
 * with the steps the backend stand-in is told to ask for.
 */
object RegisterFromMenu {

    /**
     * Set by open and cleared by close. Only the latest controller is held, so a second open
     * without close leaves the first activity running.
     */
    private var opened: ActivityController<RegisterActivity>? = null

    /** Starts the backend stand-in asking for [steps]. */
    fun startBackend(vararg steps: String) {
        TestBackend.start()
        // Clears before adding, so steps left by an earlier test never carry over; with no steps
        // the list stays empty.
        BackendStandIn.state.registrationSteps.apply { clear(); addAll(steps) }
    }

    /** "Register" in the signed-out side menu of the launcher's main screen, as a rider opens it. */
    fun open(): RegisterActivity {
        // setup takes MainActivity through create, start and resume, so its navigation menu exists
        // before the action is performed on it.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(RuntimeEnvironment.getApplication() as App)).setup().get()
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.activity_register, 0)
        // nextStartedActivity pops the newest recorded start. The assertion below fails if the
        // menu item started anything other than RegisterActivity.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, started.component?.className)
        // Robolectric lists every start again among starts for a result: taken there too, a step's wait for its own start cannot find it.
        assertEquals(started, shadowOf(main).nextStartedActivityForResult.intent)
        // The main screen's own earlier starts (the slide deck, the location permission request) stay listed as well; cleared, a step's wait cannot find them either.
        shadowOf(main).clearNextStartedActivities()
        // The activity is built from the very intent the menu produced, so any extras MainActivity
        // put on it reach RegisterActivity.
        return Robolectric.buildActivity(RegisterActivity::class.java, started).setup().also { opened = it }.get()
    }

    /** Starts the backend stand-in asking for [steps], opens RegisterActivity from the side menu and passes its welcome step. */
    fun openPastWelcome(vararg steps: String): RegisterActivity {
        startBackend(*steps)
        return open().also { it.passWelcome() }
    }

    /** The registration the welcome step started on the backend stand-in. */
    val registration: Registration get() = BackendStandIn.state.registrations.values.single()

    /** Closes the registration (a later test's theme change would recreate it, its receivers long gone) and stops the backend stand-in. */
    fun close() {
        opened?.pause()?.stop()?.destroy()
        opened = null
        BackendStandIn.stop()
    }
}

/** The welcome step: terms switch on, "next"; the backend has a new registration then. */
fun RegisterActivity.passWelcome() {
    // The step is matched by its class name string, and only once its view exists, since the
    // switch and button are looked up in that view.
    val welcome = waitFor({ "welcome step" }) { shownStep?.takeIf { it.javaClass.name == "register.welcome.WelcomeFragment" && it.view != null } }
    welcome.requireView().findViewById<SwitchCompat>(ViewIds.acceptTermsSwitch).isChecked = true
    welcome.requireView().findViewById<View>(ViewIds.nextButton).performClick()
}

/**
 * Null until the first step fragment is committed to the container.
 */
val RegisterActivity.shownStep: Fragment? get() = supportFragmentManager.findFragmentById(ViewIds.fragmentContainer)

/** Waits until registration shows the step [T]. */
inline fun <reified T : Fragment> RegisterActivity.awaitStep(): T =
    waitFor({ "${T::class.simpleName} shown (now $shownStep)" }) { (shownStep as? T)?.takeIf { it.view != null } }

/**
 * requireNotNull fails with the id when no step is shown or the view is not in it.
 */
fun <T : View> RegisterActivity.stepView(id: Int): T = requireNotNull(shownStep?.view?.findViewById<T>(id)) { "no view $id" }

/** Taps the step's "next" FabWithProgress, whose click listener sits on its inner fab. */
fun RegisterActivity.clickNext() = stepView<View>(app.resources.ViewIds.fab).performClick()

/**
 * Advances the paused main looper by 20 ms of looper time, running tasks posted with short delays.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))

/** Runs the main looper until [done] holds (requests run on Rx or OkHttp threads). */
fun awaitUntil(what: String, done: () -> Boolean) {
    // The deadline is wall-clock time because Rx and OkHttp threads run in real time. Each round
    // idles 20 ms of looper time, checks, then sleeps 20 ms, so there are about 250 rounds before
    // failing.
    val until = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < until) {
        idle()
        if (done()) return
        Thread.sleep(20)
    }
    // fail throws, so a timeout never returns normally.
    fail("timed out waiting for: $what")
}
