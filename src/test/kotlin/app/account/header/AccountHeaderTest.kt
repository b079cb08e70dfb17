/*
 * Opens the main screen twice, once signed out and once signed in, and reads the side menu's first
 * header view each time. Header views are swapped in asynchronously. Every lookup therefore goes
 * through waitFor, with a predicate that accepts a header only once a view unique to the wanted
 * state is present. The expected subscription title is read from BackendStandIn's state, so the
 * check follows the seed rather than a literal.
 */
package app.account.header

import android.view.View
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.quavedor.R
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import stubs.backend.TestBackend

/** The account header of the main screen's side menu, as the signed-in menu shows it. */
@RunWith(RobolectricTestRunner::class)
class AccountHeaderTest {

    /**
     * A getter, so each access reads the application Robolectric set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun signedInMenuShowsTheAccountHeader() {
        TestBackend.start()
        // Harmless mistake: opened signed out, the side menu has no account header.
        val signedOut = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup().get()
        val signedOutMenu = signedOut.findViewById<NavigationView>(R.id.navigationView)
        // waitFor retries until the block returns non-null. takeIf rejects any header that lacks
        // the signed-out logo view, so a header left over from another state is not taken by
        // mistake.
        val signedOutHeader = waitFor({ "signed-out header" }) { signedOutMenu.getHeaderView(0)?.takeIf { it.findViewById<View>(R.id.logoImageLoggedOut) != null } }
        assertNull(signedOutHeader.findViewById<View>(R.id.nameText))

        signInToMainScreen(app)
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup().get()
        val navigation = main.findViewById<NavigationView>(R.id.navigationView)
        // The drawer is closed: its views are laid out but not shown, so visibility is what the header sets.
        val header = waitFor({ "header with the rider's name" }) {
            // Only the signed-in header carries the rider's name, and it shows that name only once
            // the profile has loaded. Matching the text therefore waits out both steps.
            navigation.getHeaderView(0)?.takeIf { it.findViewById<TextView>(R.id.nameText)?.text.toString() == "Alex Rider" }
        }
        val credit = header.findViewById<TextView>(R.id.freeRidesText)
        assertEquals(View.VISIBLE, credit.visibility)
        // Checks only that the seeded credit count appears, not the wording around it. The failure
        // message shows the full text.
        assertTrue("credit shown: ${credit.text}", credit.text.contains("5"))
        val rider = BackendStandIn.state.users.values.single { it.email == Seed.USER_EMAIL }
        // The subscription row is awaited separately because it becomes visible on its own, after
        // the header already shows the name.
        val subscription = waitFor({ "subscription shown" }) {
            header.findViewById<TextView>(R.id.subscriptionNameText).takeIf { it.visibility == View.VISIBLE }
        }
        assertEquals(BackendStandIn.state.subscriptions.getValue(rider.subscriptionId).title, subscription.text.toString())
    }
}
