package com.quavedor.feature.register

import android.widget.Button
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewIds
import app.injection.TermsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.fragment.app.Fragment
import stubs.backend.BackendStandIn
import stubs.backend.TestBackend

/**
 * Registration job 1: the welcome step starts a registration on the backend once the terms switch is on, and the
 * terms step sends the accepted terms. Harmless mistakes: "next" without the switch, "continue" with points unticked.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeAndTermsTest {

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun welcomeThenTermsStartARegistration() {
        TestBackend.start()
        val registrations = BackendStandIn.state.registrations
        val before = registrations.size
        val host = Robolectric.buildActivity(StepHost::class.java).setup().get()

        // WelcomeFragment is internal to the app module: built by its no-argument constructor, as WelcomeFragment.create() does.
        host.show(Class.forName("register.welcome.WelcomeFragment").getDeclaredConstructor().newInstance() as Fragment)
        // The registration is created as soon as the step shows; "next" without accepting the terms is refused.
        awaitUntil("registration created") { registrations.size == before + 1 }
        host.view<Button>(ViewIds.nextButton).performClick()
        idle()
        assertNotNull(host.current!!.childFragmentManager.findFragmentByTag("register.welcome.GenericErrorDialog"))
        assertEquals(0, host.confirmed)

        host.view<SwitchCompat>(ViewIds.acceptTermsSwitch).isChecked = true
        host.view<Button>(ViewIds.nextButton).performClick()
        awaitUntil("welcome step confirmed") { host.confirmed == 1 }
        val registration = registrations.values.last()

        host.show(TermsFragment.create())
        val points = host.view<RecyclerView>(ViewIds.agreementsRecyclerView)
        // "Read the full text" opens the terms page the backend serves (the api_base_url setting).
        host.view<Button>(ViewIds.agreementsButton).performClick()
        assertEquals(host.getString(app.di.R.string.url__terms_of_service), shadowOf(host).nextStartedActivity.data.toString())
        host.clickNext()
        awaitUntil("unticked points refused") {
            host.current!!.childFragmentManager.findFragmentByTag("terms_input_error_dialog") != null
        }
        assertTrue("terms" !in registration.completed)

        points.measure(0, 0); points.layout(0, 0, 1000, 2000)
        for (i in 0 until points.childCount) (points.getChildAt(i) as SwitchCompat).isChecked = true
        host.clickNext()
        awaitUntil("terms step sent") { host.confirmed == 2 }
        assertTrue("terms" in registration.completed)
    }
}
