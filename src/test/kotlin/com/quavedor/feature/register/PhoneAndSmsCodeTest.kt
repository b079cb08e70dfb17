package com.quavedor.feature.register

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.quavedor.R
import app.di.ViewIds
import app.resources.ViewIds as SixDigitIds
import app.register.email.RegisterEmailPasswordFragment
import app.register.phone.RegisterPhoneNumberFragment
import app.rental.di2.PhoneConfirmationFragment
import com.quavedor.common.view.SixDigitsCodeEditText
import com.quavedor.feature.login.SignInScreen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import stubs.backend.User

/**
 * As registration (opened from the side menu) asks for the phone: the phone number step sends the
 * number (the backend texts a code), the confirmation step that follows it refuses a wrong code and accepts the one sent.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneAndSmsCodeTest {

    /** Registration is closed: a later test's theme change would recreate it with its SMS receiver long unregistered. */
    @After
    fun close() = RegisterFromMenu.close()

    /**
     * Each step waits for the backend's answer through awaitUntil or awaitStep, since sending a
     * number or a code is asynchronous.
     */
    @Test
    fun phoneNumberThenSmsCode() {
        val register = RegisterFromMenu.openPastWelcome("phone", "credentials")
        register.awaitStep<RegisterPhoneNumberFragment>()
        val registration = RegisterFromMenu.registration

        // Harmless mistakes: numbers the backend refuses, twice running: each shows its error on the field.
        val number = register.stepView<EditText>(ViewIds.phoneNumberEditText)
        val field = register.stepView<TextInputLayout>(R.id.phoneNumberTextInputLayout)
        // Two wrong numbers in a row: the wait before each tap proves the edit clears the previous
        // error, so the second error is a fresh refusal and not the first one left behind.
        for (wrong in listOf("12", "123")) {
            number.setText(wrong)
            awaitUntil("error cleared by the edit") { field.error == null }
            register.clickNext()
            awaitUntil("'$wrong' refused on screen") { !field.error.isNullOrBlank() }
        }
        // No refused number is stored as the registration's phone.
        assertTrue(registration.phone == null)

        number.setText("5551234567")
        register.clickNext()
        val confirmation = register.awaitStep<PhoneConfirmationFragment>()
        // The code the backend texted is read from its registration record; it is non-null only
        // after the number was accepted.
        val sent = requireNotNull(registration.smsCode)
        // endsWith, because the stored number carries a prefix ahead of the typed digits.
        assertTrue(registration.phone!!.endsWith("5551234567"))

        val code = register.stepView<SixDigitsCodeEditText>(ViewIds.sixDigitsEditText)
        // Makes sure the wrong code differs from the one sent: if the backend sent 000000, 111111
        // is entered, otherwise 000000.
        val wrong = if (sent == "000000") "111111" else "000000"
        code.setCode(wrong)
        // The error text lives inside the six-digit view itself, found by that view's own id.
        val error = code.findViewById<TextView>(SixDigitIds.errorText)
        awaitUntil("wrong code refused") { error.visibility == View.VISIBLE }
        assertEquals(register.getString(R.string.phone_confirmation_step__error__wrong_code), error.text.toString())
        assertTrue("phone" !in registration.completed)
        // The same fragment instance is still shown, so a wrong code neither moves on nor rebuilds
        // the step.
        assertSame(confirmation, register.shownStep)

        // No clickNext: entering all six digits submits the code by itself, and the next step
        // appears.
        code.setCode(sent)
        register.awaitStep<RegisterEmailPasswordFragment>()
        assertTrue("phone" in registration.completed)
    }

    @Test
    fun phoneNumberOfAnotherAccountIsRefusedInAnAlert() {
        val register = RegisterFromMenu.openPastWelcome("phone", "credentials")
        register.awaitStep<RegisterPhoneNumberFragment>()
        // The other account is added only after the step is shown and before the number is sent.
        val registration = RegisterFromMenu.registration
        // Another account signed up with this number, held as the app sends it: country code and digits.
        BackendStandIn.state.users["u-other"] =
            User("u-other", "other@example.com", "Other-2026", "Sam", null, "Other", "4915100000002", "en", Seed.SYSTEM_ID)

        // Typed with a plus sign; the stored number has none, so a match depends on the app
        // sending the number the way the backend holds it.
        register.stepView<EditText>(ViewIds.phoneNumberEditText).setText("+4915100000002")
        register.clickNext()
        // The alert is the most recent dialog that Robolectric's ShadowDialog recorded; the wait
        // lasts until it is showing.
        val alert = waitFor({ "phone taken alert shown" }) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        assertEquals(register.getString(R.string.alert__validation_error__title),
            alert.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString())
        // The message is built from the validation format string with the phone attribute's name
        // and the "taken" text, the way the app would build it.
        val taken = register.getString(R.string.validation_error___format,
            register.getString(R.string.attributes__phone_validation__phone), register.getString(R.string.validation_error__taken))
        assertEquals(taken, alert.findViewById<TextView>(android.R.id.message)?.text.toString())
        assertTrue(registration.phone == null)

        // OK closes the alert and lets the rider try another number.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The next button is the floating progress button; it is disabled while the request runs
        // and enabled again once the alert is closed.
        val next = register.stepView<View>(ViewIds.fabProgressCircle)
        awaitUntil("alert closed, next enabled again") { !alert.isShowing && next.isEnabled }
        // The rider stays on the phone number step and is not sent to confirmation.
        assertTrue(register.shownStep is RegisterPhoneNumberFragment)
    }
}
