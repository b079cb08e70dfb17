package com.quavedor.feature.settings

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.di.R
import com.google.android.material.textfield.TextInputLayout
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.settle
import com.quavedor.feature.settings.editprofile.mail.EditMailFragment
import dialog.OkDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import stubs.backend.TestBackend
import com.quavedor.feature.settings.SettingsScreen.shown

/**
 * A not yet approved rider changes the e-mail address from the settings screen; a wrong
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
        // Set before the screen opens, so settings load the rider in this state.
        rider().state = "unapproved"
        val (activity, host) = SettingsScreen.open(app)
        // The profile has loaded once the e-mail text is filled, so the tap below reaches a ready
        // screen.
        settle { activity.findViewById<TextView>(R.id.emailText).text.isNotEmpty() }
        activity.findViewById<View>(R.id.emailLayout).performClick()
        settle { shown(host) is EditMailFragment }
        val form = shown(host)!!.requireView()
        val email = form.findViewById<EditText>(R.id.emailEditText)
        // The form starts with the seeded address filled in.
        assertEquals(Seed.USER_EMAIL, email.text.toString())

        // Harmless mistake: a wrong current password is refused by the server and shown on its field.
        email.setText("alex.rider@example.com")
        // Only the password is wrong; the new address typed above is kept for the second submit.
        form.findViewById<EditText>(R.id.passwordEditText).setText("not-my-password")
        submit(form)
        val passwordLayout = form.findViewById<TextInputLayout>(R.id.passwordTextInputLayout)
        settle { passwordLayout.error != null }
        // A null unconfirmed e-mail shows the refused request stored nothing.
        assertNull(rider().unconfirmedEmail)

        form.findViewById<EditText>(R.id.passwordEditText).setText(Seed.USER_PASSWORD)
        submit(form)
        settle { rider().unconfirmedEmail == "alex.rider@example.com" }
        // The success dialog is looked up by tag in the shown fragment's child manager.
        settle { shown(host)!!.childFragmentManager.findFragmentByTag("edit_email_success") is OkDialog }
    }

    private fun submit(form: View) {
        // The click listener sits on the fab inside the FabWithProgress, so the inner view is
        // clicked.
        form.findViewById<View>(R.id.fabProgressDoneEditProfile).findViewById<View>(R.id.fab).performClick()
    }

    /**
     * The !! fails the test if the seeded rider is gone.
     */
    private fun rider() = BackendStandIn.state.userByEmail(Seed.USER_EMAIL)!!
}
