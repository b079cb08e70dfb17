/*
 * Two paths into SlideDeckActivity. The first opens the "how it works" deck from the main screen's
 * side menu without signing in. It checks the three slides, the hidden register and sign-in
 * buttons, paging to the last slide, and that the close button finishes the activity. The second
 * signs in through LoginViewModel against BackendStandIn on port 8089, waiting by hand in a
 * polling loop, then launches the onboarding deck from the main screen. That deck must finish at
 * once and start MainActivity.
 */
package com.quavedor.feature.slidedeck

import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.di.R
import com.google.android.material.navigation.NavigationView
import com.quavedor.application.App
import com.quavedor.feature.login.LoginState
import com.quavedor.feature.login.LoginViewModel
import com.quavedor.feature.main.MainActivity
import credentials.UserCredentials
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.Seed

/** The "how it works" slide deck opens from the main screen's side menu and pages through its slides. */
@RunWith(RobolectricTestRunner::class)
class HowItWorksDeckTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @Test
    fun howItWorksDeckOpensFromTheMenuAndPages() {
        // No backend is started here, so the deck is reached from the signed-out main screen.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup().get()
        val menu = main.findViewById<NavigationView>(R.id.navigationView).menu
        // MainActivity answers false for every item (none stays checked), so the result is not asserted.
        menu.performIdentifierAction(R.id.activity_welcome_screen, 0)
        // The deck's intent is read back from the main activity's shadow and then used to build
        // the deck.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(SlideDeckActivity::class.java.name, started.component?.className)

        val deck = Robolectric.buildActivity(SlideDeckActivity::class.java, started).setup().get()
        // Idling lets posted work finish before the pager and buttons are read.
        shadowOf(Looper.getMainLooper()).idle()
        val pager = deck.findViewById<ViewPager>(R.id.viewPager)
        assertEquals("the how_it_works slides", 3, pager.adapter!!.count)
        // Only the onboarding deck offers registering and signing in.
        assertEquals(View.GONE, deck.findViewById<View>(R.id.registerButton).visibility)
        assertEquals(View.GONE, deck.findViewById<View>(R.id.signInButton).visibility)
        // Paged one step at a time, from 0 to 1 to 2, and the last item must still be current
        // after idling.
        pager.currentItem = 1
        pager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)

        // performClick returns true only when a click listener ran, and isFinishing shows that the
        // listener finished the deck.
        assertTrue(deck.findViewById<View>(R.id.closeButton).performClick())
        assertTrue(deck.isFinishing)
    }

    @Test
    fun onboardingDeckWhileSignedInGoesBackToTheMainScreen() {
        // The backend is started inside the test and stopped in finally, because this class has no
        // @After.
        BackendStandIn.start(8089)
        try {
            val login = app.createViewModelFactory().create(LoginViewModel::class.java)
            login.login(UserCredentials(email = Seed.USER_EMAIL, password = Seed.USER_PASSWORD))
            // Polls the login state for up to ten seconds, idling the main looper every 20 ms so
            // posted state changes arrive. check throws with "timed out" once the deadline passes.
            val until = System.currentTimeMillis() + 10_000
            while (login.state.value != LoginState.LoggedIn) {
                check(System.currentTimeMillis() < until) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup().get()
            // launchOnboarding starts the deck from the main activity, so its intent is taken from
            // that activity's shadow.
            SlideDeckActivity.launchOnboarding(main)
            val deck = Robolectric.buildActivity(SlideDeckActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            assertTrue(deck.isFinishing)
            // The finishing deck starts the main screen, read back from the deck's own shadow.
            assertEquals(MainActivity::class.java.name, shadowOf(deck).nextStartedActivity.component?.className)
        } finally {
            BackendStandIn.stop()
        }
    }
}
