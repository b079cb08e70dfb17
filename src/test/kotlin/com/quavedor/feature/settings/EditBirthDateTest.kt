/*
 * Corrects the birth date of a rider who is set to "unapproved" before the settings load, and
 * checks the result on BackendStandIn. The test sets the date straight on the picker layout's
 * birthDate property instead of going through a picker dialog. A null date pressed with "done"
 * must show an error and leave the stored string as it was. A real date must reach the backend as
 * an ISO date string, and the screen must then return to the settings destination.
 */
package com.quavedor.feature.settings

import android.view.View
import app.di.R
import com.google.android.material.textfield.TextInputLayout
import com.quavedor.application.App
import com.quavedor.common.view.birthdatetextinput.BirthDatePickerTextInputLayout
import com.quavedor.feature.login.SignInScreen.settle
import com.quavedor.feature.settings.editprofile.birthdate.EditBirthDateFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import stubs.backend.TestBackend
import com.quavedor.feature.settings.SettingsScreen.shown

/**
 * Settings: a not yet approved rider corrects the birth date from the settings screen. Harmless mistake: the date
 * cleared before "done", refused on its field before anything is sent.
 */
@RunWith(RobolectricTestRunner::class)
class EditBirthDateTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun birthDateIsChangedFromSettings() {
        TestBackend.start()
        // The state is changed on the backend before the screen opens, so the settings read it
        // when they load the profile.
        rider().state = "unapproved"
        val (activity, host) = SettingsScreen.open(app)
        // The wait is on the birth date text, because that is the value this form starts from.
        settle { activity.findViewById<android.widget.TextView>(R.id.birthDateText).text.isNotEmpty() }
        activity.findViewById<View>(R.id.passwordLayout).performClick()
        settle { shown(host) is EditBirthDateFragment }
        val form = shown(host)!!.requireView()
        val date = form.findViewById<BirthDatePickerTextInputLayout>(R.id.birthDateTextInputLayout)
        // The picker layout holds a LocalDate, so the seeded date is compared as one rather than
        // as text.
        assertEquals(LocalDate.of(1990, 4, 1), date.birthDate)

        date.birthDate = null
        done(form)
        // The same layout is looked up as a TextInputLayout to read its error. The stored
        // "1990-04-01" right after shows nothing was sent.
        settle { form.findViewById<TextInputLayout>(R.id.birthDateTextInputLayout).error != null }
        assertEquals("1990-04-01", rider().birthdate)

        date.birthDate = LocalDate.of(1985, 6, 2)
        done(form)
        // LocalDate.of(1985, 6, 2) is expected to arrive as "1985-06-02", the yyyy-MM-dd form the
        // backend keeps.
        settle { rider().birthdate == "1985-06-02" }
        settle { shown(host) is SettingsFragment }
    }

    private fun done(form: View) {
        form.findViewById<View>(R.id.fab).performClick()
    }

    private fun rider() = BackendStandIn.state.userByEmail(Seed.USER_EMAIL)!!
}
