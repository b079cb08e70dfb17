package com.quavedor.feature.settings

import com.quavedor.feature.login.SignInScreen.signIn
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.di.R
import com.google.android.material.textfield.TextInputLayout
import com.quavedor.application.App
import com.quavedor.feature.main.MainActivity
import com.quavedor.feature.login.SignInScreen.settle
import com.quavedor.feature.settings.editprofile.name.EditNameFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import stubs.backend.TestBackend

/**
 * Settings job 2 (name): from the settings screen to the name form, which refuses a blank first name
 * and saves a new one on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class EditNameTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun editTheNameFromSettings() {
        TestBackend.start()
        watchConfiguration()
        signIn(app)
        // The user comes from the main screen, which loads the signed-in profile.
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup()
        settle { configured }
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val profileButton = activity.findViewById<View>(R.id.verificationButton)
        settle { activity.findViewById<android.widget.TextView>(R.id.userNameText).text.isNotEmpty() }
        profileButton.performClick()
        settle { shown(host) is EditNameFragment }
        val form = shown(host)!!.requireView()
        val firstName = form.findViewById<EditText>(R.id.firstNameEditText)
        assertEquals("Alex", firstName.text.toString())

        // Harmless mistake: a blank first name is refused on the field, nothing is sent.
        firstName.setText(" ")
        form.findViewById<View>(R.id.fabProgressDoneEditProfile).findViewById<View>(R.id.fab).performClick()
        val layout = form.findViewById<TextInputLayout>(R.id.firstNameInputLayout)
        settle { layout.error != null }
        assertEquals("Alex", rider().firstName)

        firstName.setText("Alexa")
        form.findViewById<View>(R.id.fabProgressDoneEditProfile).findViewById<View>(R.id.fab).performClick()
        settle { rider().firstName == "Alexa" }
        settle { shown(host) is SettingsFragment }
    }

    private fun rider() = BackendStandIn.state.userByEmail(Seed.USER_EMAIL)!!

    private fun shown(host: NavHostFragment): Fragment? = host.childFragmentManager.primaryNavigationFragment

    private var configured = false

    /** The remote configuration, which the settings screen waits for, comes ten seconds after it is first asked for. */
    private fun watchConfiguration() {
        app.component.configurationRepository().getConfigFlow().subscribe { configured = true }
    }
}
