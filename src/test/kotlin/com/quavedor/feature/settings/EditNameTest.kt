/*
 * Edits the first name through the name form reached from the settings screen's profile button.
 * Results are checked on BackendStandIn's copy of the seeded rider. The same done button is
 * pressed twice: a first name of a single space must be refused on its field and leave the backend
 * unchanged, while "Alexa" must be saved, after which the form returns to the settings
 * destination.
 */
package com.quavedor.feature.settings

import android.view.View
import android.widget.EditText
import app.di.R
import com.google.android.material.textfield.TextInputLayout
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.settle
import com.quavedor.feature.settings.editprofile.name.EditNameFragment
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
 * From the settings screen to the name form, which refuses a blank first name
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
        val (activity, host) = SettingsScreen.open(app)
        // The button is found at once but clicked only after the name text shows the profile has
        // loaded.
        val profileButton = activity.findViewById<View>(R.id.verificationButton)
        settle { activity.findViewById<android.widget.TextView>(R.id.userNameText).text.isNotEmpty() }
        profileButton.performClick()
        settle { shown(host) is EditNameFragment }
        val form = shown(host)!!.requireView()
        val firstName = form.findViewById<EditText>(R.id.firstNameEditText)
        // The form starts from the seeded first name, which shows it was filled from the profile.
        assertEquals("Alex", firstName.text.toString())

        // Harmless mistake: a blank first name is refused on the field, nothing is sent.
        firstName.setText(" ")
        // The done button is the fab inside the fabProgressDoneEditProfile container, so it is
        // looked up through that container.
        form.findViewById<View>(R.id.fabProgressDoneEditProfile).findViewById<View>(R.id.fab).performClick()
        val layout = form.findViewById<TextInputLayout>(R.id.firstNameInputLayout)
        // A single space counts as blank: the layout shows an error, and the backend's first name
        // stays the seeded one.
        settle { layout.error != null }
        assertEquals("Alex", rider().firstName)

        firstName.setText("Alexa")
        form.findViewById<View>(R.id.fabProgressDoneEditProfile).findViewById<View>(R.id.fab).performClick()
        // Success is read from the backend record, and only then is the return to the settings
        // expected.
        settle { rider().firstName == "Alexa" }
        settle { shown(host) is SettingsFragment }
    }

    private fun rider() = BackendStandIn.state.userByEmail(Seed.USER_EMAIL)!!
}
