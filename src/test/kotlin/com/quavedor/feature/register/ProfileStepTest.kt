package com.quavedor.feature.register

import android.widget.EditText
import app.checkout.navigation.RegisterProfileFragment
import app.di.ViewIds
import app.register.email.RegisterEmailPasswordFragment
import com.google.android.material.textfield.TextInputLayout
import com.quavedor.common.view.birthdatetextinput.BirthDatePickerTextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

/**
 * The profile step (name, birth date, address), as registration (opened from the side menu) asks
 * for it. Harmless mistake: an empty last name, refused before anything is stored.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileStepTest {

    @After
    fun close() = RegisterFromMenu.close()

    @Test
    fun profileIsSent() {
        // Profile comes first in the backend's step list and credentials second, so passing it
        // shows the credentials step.
        val register = RegisterFromMenu.openPastWelcome("profile", "credentials")
        register.awaitStep<RegisterProfileFragment>()
        val registration = RegisterFromMenu.registration

        register.stepView<EditText>(ViewIds.firstNameEditText).setText("Ada")
        // The birth date is set on the picker layout directly, as a LocalDate, not typed in.
        register.stepView<BirthDatePickerTextInputLayout>(ViewIds.birthDateTextInputLayout).birthDate = LocalDate.of(1990, 5, 1)
        register.stepView<EditText>(ViewIds.streetAddressEditText).setText("Main Street 1")
        register.stepView<EditText>(ViewIds.postcodeEditText).setText("10115")
        register.stepView<EditText>(ViewIds.cityEditText).setText("Berlin")
        // Fetched before the first tap so the same layout can be checked again once the step has
        // passed.
        val lastNameLayout = register.stepView<TextInputLayout>(ViewIds.lastNameInputLayout)
        register.clickNext()
        // The refusal appears as an error on the last name layout, with no request counted as
        // completing the step.
        awaitUntil("empty last name refused") { lastNameLayout.error != null }
        assertTrue("profile" !in registration.completed)

        register.stepView<EditText>(ViewIds.lastNameEditText).setText("Lovelace")
        register.clickNext()
        register.awaitStep<RegisterEmailPasswordFragment>()
        // Still readable after the step changed, because the layout reference was held; it must
        // have been cleared before the step passed.
        assertNull(lastNameLayout.error)
        val profile = registration.data.getValue("profile")
        assertEquals("Lovelace", profile.get("last_name").asString)
        // The LocalDate 1990-05-01 is stored as the ISO string "1990-05-01".
        assertEquals("1990-05-01", profile.get("birthdate").asString)
    }
}
