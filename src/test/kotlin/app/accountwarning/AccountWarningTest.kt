/*
 * Drives the map's banner through several profile states. Each step mutates the seeded rider in
 * BackendStandIn, then mapBanner asks the profile repository to fetch again and waits for a
 * visible bar with the expected title. bars finds candidate bars by walking the decor view's tree
 * for action_button views and taking their parents. titles reuses bars only to report what was on
 * screen when a wait fails. A TestObserver on the view model's state records every emitted warning
 * so the final Hidden state can be checked.
 */
package app.accountwarning

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.di.StringResources
import app.extensions.PhoneNumberFormatter
import com.quavedor.R
import com.quavedor.application.App
import com.quavedor.bottombar.CountdownButton
import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.feature.main.MainActivity
import dialog.OkDialog
import org.junit.After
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
import stubs.backend.TestBackend

/**
 * The account warning banner the main screen's map shows for the signed-in profile's state (the App's
 * AccountWarningViewModel over the backend stand-in's profile).
 */
@RunWith(RobolectricTestRunner::class)
class AccountWarningTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    /**
     * Looked up on every access. single fails if the seed holds no user, or several users, with
     * that email. Changing its fields changes what the next profile fetch returns.
     */
    private val rider get() = BackendStandIn.state.users.values.single { it.email == Seed.USER_EMAIL }

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun bannerFollowsTheProfileState() {
        TestBackend.start()
        rider.state = "suspended"
        signInToMainScreen(app)
        // The rider allows notifications: the main screen's "notifications are off" snackbar would push the banner out
        // (Material shows one bar at a time).
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup().get()
        // Subscribed before any state change so that every emitted warning is recorded. It is
        // disposed at the end of the test.
        val banners = app.component.accountWarningViewModel().state.test()

        // Suspended: the map's banner has a button that calls customer service (the rider's city has a number).
        mapBanner(main, StringResources.account_info__account_suspended__title).findViewById<View>(R.id.action_button).performClick()
        // Pulls started intents in order and skips any that are not a dial. If the queue runs out,
        // nextStartedActivity returns null, which ends the sequence, and first throws
        // NoSuchElementException.
        val dial = generateSequence { shadowOf(main).nextStartedActivity }.first { it.action == Intent.ACTION_DIAL }
        // The expected number is built with the app's own PhoneNumberFormatter from the seeded
        // system's phone, so the check does not depend on the formatting rules.
        assertEquals("tel:" + PhoneNumberFormatter(app).format(BackendStandIn.state.systems.getValue(Seed.SYSTEM_ID).phone), dial.data.toString())

        // Approval pending: a banner without a button.
        rider.state = "unapproved"
        // mapBanner has already waited for the banner with this title, so the button checked here
        // belongs to the new state and not the previous one.
        assertEquals(View.GONE, mapBanner(main, StringResources.account_info__approval_pending__title).findViewById<View>(R.id.action_button).visibility)

        rider.state = "activated"
        rider.unconfirmedEmail = "alex.new@example.com"
        val button = mapBanner(main, StringResources.account_info__email_confirmation_missing__title).findViewById<CountdownButton>(R.id.action_button)

        // Harmless mistake: "resend" tapped after the address was confirmed elsewhere: the backend refuses and the
        // app says so in a dialog, without starting the button's countdown.
        rider.unconfirmedEmail = null
        button.performClick()
        waitFor({ "resend refused in a dialog" }) { FragmentManager.findFragment<Fragment>(button).childFragmentManager.fragments.firstOrNull { it is OkDialog } }
        assertTrue(button.isEnabled)

        // Nothing left to warn about: the warning state is hidden.
        app.component.profileRepository().signalUpdate()
        // Only the last emitted value counts. The banner states emitted earlier stay in the
        // observer's list, and Hidden must be the latest one.
        waitFor({ "banner hidden: ${banners.values().lastOrNull()}" }) { banners.values().lastOrNull()?.takeIf { it == AccountWarningState.Hidden } }
        banners.dispose()
    }

    /** The banner the main screen's map shows once the profile is fetched again, waited for until it is titled [title]. */
    private fun mapBanner(main: MainActivity, title: Int): View {
        // The update is signalled before waiting, so the fetch sees whatever rider fields the
        // caller just changed.
        app.component.profileRepository().signalUpdate()
        val text = app.getString(title)
        return waitFor({ "map banner '$text' (shown: ${titles(main.window.decorView)})" }) {
            // Matching the title alone could pick a bar that exists in the tree but is hidden.
            // isShown requires the bar and all of its ancestors to be visible.
            bars(main.window.decorView).firstOrNull { it.findViewById<TextView>(R.id.error_title).text.toString() == text && it.isShown }
        }
    }

    /** The bottom bars in [view]'s tree: the layouts that hold an action_button. */
    private fun bars(view: View): List<View> = when {
        // A view with the action_button id counts its parent as the bar. The cast assumes that
        // parent is a View, as any ViewGroup is.
        view.id == R.id.action_button -> listOf(view.parent as View)
        // Depth-first, in child order. mapBanner's firstOrNull therefore takes the first matching
        // bar in tree order.
        view is ViewGroup -> (0 until view.childCount).flatMap { bars(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Used only to build waitFor's failure message.
     */
    private fun titles(view: View) = bars(view).map { it.findViewById<TextView>(R.id.error_title).text }
}
