package com.quavedor.feature.settings

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.di.R
import com.google.android.material.textfield.TextInputLayout
import com.quavedor.application.App
import com.quavedor.common.view.birthdatetextinput.BirthDatePickerTextInputLayout
import com.quavedor.feature.login.SignInScreen.settle
import com.quavedor.feature.login.SignInScreen.signIn
import com.quavedor.feature.main.MainActivity
import com.quavedor.feature.settings.editprofile.birthdate.EditBirthDateFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import stubs.backend.TestBackend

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
        var configured = false
        app.component.configurationRepository().getConfigFlow().subscribe { configured = true }
        rider().state = "unapproved"
        signIn(app)
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup()
        settle { configured }
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        settle { activity.findViewById<android.widget.TextView>(R.id.birthDateText).text.isNotEmpty() }
        activity.findViewById<View>(R.id.passwordLayout).performClick()
        settle { shown(host) is EditBirthDateFragment }
        val form = shown(host)!!.requireView()
        val date = form.findViewById<BirthDatePickerTextInputLayout>(R.id.birthDateTextInputLayout)
        assertEquals(LocalDate.of(1990, 4, 1), date.birthDate)

        date.birthDate = null
        done(form)
        settle { form.findViewById<TextInputLayout>(R.id.birthDateTextInputLayout).error != null }
        assertEquals("1990-04-01", rider().birthdate)

        date.birthDate = LocalDate.of(1985, 6, 2)
        done(form)
        settle { rider().birthdate == "1985-06-02" }
        settle { shown(host) is SettingsFragment }
    }

    private fun done(form: View) {
        form.findViewById<View>(R.id.fab).performClick()
    }

    private fun rider() = BackendStandIn.state.userByEmail(Seed.USER_EMAIL)!!

    private fun shown(host: NavHostFragment): Fragment? = host.childFragmentManager.primaryNavigationFragment
}
