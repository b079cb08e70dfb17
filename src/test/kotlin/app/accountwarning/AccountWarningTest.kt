package app.accountwarning

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.di.StringResources
import app.extensions.PhoneNumberFormatter
import com.quavedor.R
import com.quavedor.application.App
import com.quavedor.bottombar.CountdownButton
import com.quavedor.common.MessageConstructable
import com.quavedor.common.error.UiError
import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.feature.main.MainActivity
import dialog.OkDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
 * Issue 13 job 7: the account warning banner the main screen shows for the signed-in profile's state (the App's
 * AccountWarningViewModel over the backend stand-in's profile).
 */
@RunWith(RobolectricTestRunner::class)
class AccountWarningTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    private val rider get() = BackendStandIn.state.users.values.single { it.email == Seed.USER_EMAIL }

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun bannerFollowsTheProfileState() {
        TestBackend.start()
        rider.state = "suspended"
        signInToMainScreen(app)
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup().get()
        val banners = app.component.accountWarningViewModel().state.test()

        // Suspended: its button calls customer service (the rider's city has a number).
        val suspended = banner(banners, StringResources.account_info__account_suspended__title)
        (suspended.action as UiError.Action.DefaultAction).action.onClick(View(main))
        val dial = generateSequence { shadowOf(main).nextStartedActivity }.first { it.action == Intent.ACTION_DIAL }
        assertEquals("tel:" + PhoneNumberFormatter(app).format(BackendStandIn.state.systems.getValue(Seed.SYSTEM_ID).phone), dial.data.toString())

        rider.state = "unapproved"
        assertNull(banner(banners, StringResources.account_info__approval_pending__title).action)

        rider.state = "activated"
        rider.unconfirmedEmail = "alex.new@example.com"
        val email = banner(banners, StringResources.account_info__email_confirmation_missing__title)

        // Harmless mistake: "resend" tapped after the address was confirmed elsewhere: the backend refuses and the
        // app says so in a dialog, without starting the button's countdown.
        rider.unconfirmedEmail = null
        // The banner's button sits in a fragment's view (the map's, on the main screen): one stands in for it here.
        val host = Fragment(R.layout.item_call_customer_service)
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val button = CountdownButton(main, Robolectric.buildAttributeSet().build())
        (host.requireView() as ViewGroup).addView(button)
        waitFor({ "button attached" }) { button.takeIf { it.isAttachedToWindow } }
        (email.action as UiError.Action.CountdownAction).action(button)
        waitFor({ "resend refused in a dialog" }) { host.childFragmentManager.fragments.firstOrNull { it is OkDialog } }

        // Nothing left to warn about: no banner.
        app.component.profileRepository().signalUpdate()
        waitFor({ "banner hidden: ${banners.values().lastOrNull()}" }) { banners.values().lastOrNull()?.takeIf { it == AccountWarningState.Hidden } }
        banners.dispose()
    }

    /** The banner shown once the profile is fetched again, waited for until it is the one titled [title]. */
    private fun banner(banners: io.reactivex.observers.TestObserver<AccountWarningState>, title: Int): UiError.BottomBar {
        app.component.profileRepository().signalUpdate()
        val state = waitFor({ "banner ${banners.values().lastOrNull()}" }) {
            (banners.values().lastOrNull() as? AccountWarningState.Warning)?.takeIf {
                (it.uiError as UiError.BottomBar).displayTitle == MessageConstructable.Res(title)
            }
        }
        return state.uiError as UiError.BottomBar
    }
}
