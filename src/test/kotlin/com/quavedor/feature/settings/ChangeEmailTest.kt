package com.quavedor.feature.settings

import com.quavedor.feature.login.SignInScreen.signIn
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.di.R
import com.google.android.material.textfield.TextInputLayout
import com.quavedor.application.App
import com.quavedor.feature.main.MainActivity
import com.quavedor.feature.login.SignInScreen.settle
import com.quavedor.feature.settings.editprofile.mail.EditMailFragment
import dialog.OkDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import stubs.backend.TestBackend

/**
 * Settings job 3: a not yet approved rider changes the e-mail address from the settings screen; a wrong
 * current password is refused on its field, the right one sends the new address to the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeEmailTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun changeTheEmailFromSettings() {
        TestBackend.start()
        watchConfiguration()
        rider().state = "unapproved"
        signIn(app)
        // The user comes from the main screen, which loads the signed-in profile.
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup()
        settle { configured }
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        settle { activity.findViewById<TextView>(R.id.emailText).text.isNotEmpty() }
        activity.findViewById<View>(R.id.emailLayout).performClick()
        settle { shown(host) is EditMailFragment }
        val form = shown(host)!!.requireView()
        val email = form.findViewById<EditText>(R.id.emailEditText)
        assertEquals(Seed.USER_EMAIL, email.text.toString())

        // Harmless mistake: a wrong current password is refused by the server and shown on its field.
        email.setText("alex.rider@example.com")
        form.findViewById<EditText>(R.id.passwordEditText).setText("not-my-password")
        submit(form)
        val passwordLayout = form.findViewById<TextInputLayout>(R.id.passwordTextInputLayout)
        settle { passwordLayout.error != null }
        assertNull(rider().unconfirmedEmail)

        form.findViewById<EditText>(R.id.passwordEditText).setText(Seed.USER_PASSWORD)
        submit(form)
        settle { rider().unconfirmedEmail == "alex.rider@example.com" }
        settle { shown(host)!!.childFragmentManager.findFragmentByTag("edit_email_success") is OkDialog }
    }

    private fun submit(form: View) {
        form.findViewById<View>(R.id.fabProgressDoneEditProfile).findViewById<View>(R.id.fab).performClick()
    }

    private fun rider() = BackendStandIn.state.userByEmail(Seed.USER_EMAIL)!!

    private fun shown(host: NavHostFragment): Fragment? = host.childFragmentManager.primaryNavigationFragment

    private var configured = false

    /** The remote configuration, which the settings screen waits for, comes ten seconds after it is first asked for. */
    private fun watchConfiguration() {
        app.component.configurationRepository().getConfigFlow().subscribe { configured = true }
    }
}
