package com.quavedor.feature.register

import android.widget.EditText
import app.checkout.navigation.RegisterProfileFragment
import app.di.ViewIds
import com.google.android.material.textfield.TextInputLayout
import com.quavedor.application.App
import com.quavedor.common.view.birthdatetextinput.BirthDatePickerTextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import stubs.backend.BackendStandIn
import stubs.backend.TestBackend

/**
 * Registration job 4: the profile step (name, birth date, address) of a started registration. Harmless mistake: an
 * empty last name, refused before anything is stored.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileStepTest {

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun profileIsSent() {
        TestBackend.start()
        val app = RuntimeEnvironment.getApplication() as App
        val token = app.component.registrationComponent().registrationProcessState.createRegistrationProcess().blockingGet()
        val registration = BackendStandIn.state.registrations.getValue(token)
        val host = Robolectric.buildActivity(StepHost::class.java).setup().get()
        host.show(RegisterProfileFragment.create())

        host.view<EditText>(ViewIds.firstNameEditText).setText("Ada")
        host.view<BirthDatePickerTextInputLayout>(ViewIds.birthDateTextInputLayout).birthDate = LocalDate.of(1990, 5, 1)
        host.view<EditText>(ViewIds.streetAddressEditText).setText("Main Street 1")
        host.view<EditText>(ViewIds.postcodeEditText).setText("10115")
        host.view<EditText>(ViewIds.cityEditText).setText("Berlin")
        val lastNameLayout = host.view<TextInputLayout>(ViewIds.lastNameInputLayout)
        host.clickNext()
        awaitUntil("empty last name refused") { lastNameLayout.error != null }
        assertTrue("profile" !in registration.completed)

        host.view<EditText>(ViewIds.lastNameEditText).setText("Lovelace")
        host.clickNext()
        awaitUntil("profile step confirmed") { host.confirmed == 1 }
        assertNull(lastNameLayout.error)
        val profile = registration.data.getValue("profile")
        assertEquals("Lovelace", profile.get("last_name").asString)
        assertEquals("1990-05-01", profile.get("birthdate").asString)
    }
}
