package com.quavedor.feature.register

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.quavedor.R
import app.di.ViewIds
import app.resources.ViewIds as SixDigitIds
import app.register.email.RegisterEmailPasswordFragment
import app.register.phone.RegisterPhoneNumberFragment
import app.rental.di2.PhoneConfirmationFragment
import com.quavedor.common.view.SixDigitsCodeEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * As registration (opened from the side menu) asks for the phone: the phone number step sends the
 * number (the backend texts a code), the confirmation step that follows it refuses a wrong code and accepts the one sent.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneAndSmsCodeTest {

    /** Registration is closed: a later test's theme change would recreate it with its SMS receiver long unregistered. */
    @After
    fun close() = RegisterFromMenu.close()

    @Test
    fun phoneNumberThenSmsCode() {
        val register = RegisterFromMenu.openPastWelcome("phone", "credentials")
        register.awaitStep<RegisterPhoneNumberFragment>()
        val registration = RegisterFromMenu.registration

        // Harmless mistakes: numbers the backend refuses, twice running: each shows its error on the field.
        val number = register.stepView<EditText>(ViewIds.phoneNumberEditText)
        val field = register.stepView<TextInputLayout>(R.id.phoneNumberTextInputLayout)
        for (wrong in listOf("12", "123")) {
            number.setText(wrong)
            awaitUntil("error cleared by the edit") { field.error == null }
            register.clickNext()
            awaitUntil("'$wrong' refused on screen") { !field.error.isNullOrBlank() }
        }
        assertTrue(registration.phone == null)

        number.setText("5551234567")
        register.clickNext()
        val confirmation = register.awaitStep<PhoneConfirmationFragment>()
        val sent = requireNotNull(registration.smsCode)
        assertTrue(registration.phone!!.endsWith("5551234567"))

        val code = register.stepView<SixDigitsCodeEditText>(ViewIds.sixDigitsEditText)
        val wrong = if (sent == "000000") "111111" else "000000"
        code.setCode(wrong)
        val error = code.findViewById<TextView>(SixDigitIds.errorText)
        awaitUntil("wrong code refused") { error.visibility == View.VISIBLE }
        assertEquals(register.getString(R.string.phone_confirmation_step__error__wrong_code), error.text.toString())
        assertTrue("phone" !in registration.completed)
        assertSame(confirmation, register.shownStep)

        code.setCode(sent)
        register.awaitStep<RegisterEmailPasswordFragment>()
        assertTrue("phone" in registration.completed)
    }
}
