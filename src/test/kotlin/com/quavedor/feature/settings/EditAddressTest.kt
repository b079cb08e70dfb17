/*
 * Drives the address form opened from the settings screen against BackendStandIn. It checks the
 * backend's record of the seeded rider, not only the form. The test waits for the profile to fill
 * the settings screen, then opens the form. It then goes through the same "done" button twice:
 * first a blank street, which must leave the stored street as it was, then a new street and
 * postcode, which must be saved. Every check calls rider() again, so it reads what the backend
 * holds at that moment.
 */
package com.quavedor.feature.settings

import android.view.View
import android.widget.TextView
import app.di.R
import com.google.android.material.textfield.TextInputLayout
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.settle
import com.quavedor.feature.settings.editprofile.address.EditAddressFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import stubs.backend.TestBackend
import com.quavedor.feature.settings.SettingsScreen.shown

/**
 * Settings: the rider changes the address from the settings screen. Harmless mistake: the street left blank,
 * refused by the backend and shown on the street field; nothing is changed.
 */
@RunWith(RobolectricTestRunner::class)
class EditAddressTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun addressIsChangedFromSettings() {
        TestBackend.start()
        val (activity, host) = SettingsScreen.open(app)
        // The address row is clicked only after the name text is filled, that is, once the profile
        // has reached the screen.
        settle { activity.findViewById<TextView>(R.id.userNameText).text.isNotEmpty() }
        activity.findViewById<View>(R.id.addressText).performClick()
        settle("address form") { shown(host) is EditAddressFragment }
        val form = shown(host)!!.requireView()
        // The seeded street is prefilled, which shows the form was loaded from the rider's
        // profile.
        assertEquals("Mönckebergstraße 1", text(form, R.id.streetAddressEditText))

        form.findViewById<TextView>(R.id.streetAddressEditText).text = ""
        done(form)
        // The error on the street's input layout is the refusal the rider sees. The next assertion
        // confirms the backend still holds the seeded street.
        settle("street refused") { form.findViewById<TextInputLayout>(R.id.streetInputLayout).error != null }
        assertEquals("Mönckebergstraße 1", rider().addressStreet)

        form.findViewById<TextView>(R.id.streetAddressEditText).text = "Jungfernstieg 7"
        form.findViewById<TextView>(R.id.postcodeEditText).text = "20354"
        done(form)
        // Zip and city are read only after the street has changed on the backend, so all three
        // come from the saved record. The city field is never typed into, yet it must read Hamburg
        // afterwards.
        settle("address saved") { rider().addressStreet == "Jungfernstieg 7" }
        assertEquals("20354", rider().addressZip)
        assertEquals("Hamburg", rider().addressCity)
        // Once the address is saved, the form is expected to close back to the settings
        // destination.
        settle("back in settings") { shown(host) is SettingsFragment }
    }

    private fun text(form: View, id: Int) = form.findViewById<TextView>(id).text.toString()

    /**
     * The form's floating action button serves as "done", for both the refused and the accepted
     * attempt.
     */
    private fun done(form: View) {
        form.findViewById<View>(R.id.fab).performClick()
    }

    /**
     * Looks the seeded rider up by e-mail on every call. The !! fails the test at once if the seed
     * has no such user.
     */
    private fun rider() = BackendStandIn.state.userByEmail(Seed.USER_EMAIL)!!
}
