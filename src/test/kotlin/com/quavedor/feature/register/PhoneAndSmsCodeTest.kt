package com.quavedor.feature.register

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.quavedor.R
import app.di.ViewIds
import app.resources.ViewIds as SixDigitIds
import app.register.phone.RegisterPhoneNumberFragment
import app.rental.di2.PhoneConfirmationFragment
import com.quavedor.application.App
import com.quavedor.common.view.SixDigitsCodeEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.TestBackend

/**
 * Registration job 3: the phone number step sends the number (the backend texts a code), the confirmation step
 * that follows it refuses a wrong code and accepts the one sent.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneAndSmsCodeTest {

    private var opened: org.robolectric.android.controller.ActivityController<StepHost>? = null

    /** The host is closed: a later test's theme change would recreate it with its SMS receiver long unregistered. */
    @After
    fun stopBackend() {
        opened?.pause()?.stop()?.destroy()
        BackendStandIn.stop()
    }

    @Test
    fun phoneNumberThenSmsCode() {
        TestBackend.start()
        val app = RuntimeEnvironment.getApplication() as App
        val token = app.component.registrationComponent().registrationProcessState.createRegistrationProcess().blockingGet()
        val registration = BackendStandIn.state.registrations.getValue(token)
        val host = Robolectric.buildActivity(StepHost::class.java).setup().also { opened = it }.get()
        host.show(RegisterPhoneNumberFragment.create())

        // Harmless mistakes: numbers the backend refuses, twice running: each shows its error on the field.
        val number = host.view<EditText>(ViewIds.phoneNumberEditText)
        val field = host.view<TextInputLayout>(R.id.phoneNumberTextInputLayout)
        for (wrong in listOf("12", "123")) {
            number.setText(wrong)
            awaitUntil("error cleared by the edit") { field.error == null }
            host.clickNext()
            awaitUntil("'$wrong' refused on screen") { !field.error.isNullOrBlank() }
        }
        assertTrue(registration.phone == null)

        number.setText("5551234567")
        host.clickNext()
        awaitUntil("code sent and confirmation step shown") { host.current is PhoneConfirmationFragment }
        val sent = requireNotNull(registration.smsCode)
        assertTrue(registration.phone!!.endsWith("5551234567"))

        val code = host.view<SixDigitsCodeEditText>(ViewIds.sixDigitsEditText)
        val wrong = if (sent == "000000") "111111" else "000000"
        code.setCode(wrong)
        val error = code.findViewById<TextView>(SixDigitIds.errorText)
        awaitUntil("wrong code refused") { error.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.phone_confirmation_step__error__wrong_code), error.text.toString())
        assertTrue("phone" !in registration.completed)
        assertEquals(0, host.confirmed)

        code.setCode(sent)
        awaitUntil("phone confirmed") { host.confirmed == 1 }
        assertTrue("phone" in registration.completed)
    }
}
