package com.quavedor.feature.register

import android.view.View
import android.widget.EditText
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

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun phoneNumberThenSmsCode() {
        TestBackend.start()
        val app = RuntimeEnvironment.getApplication() as App
        val token = app.component.registrationComponent().registrationProcessState.createRegistrationProcess().blockingGet()
        val registration = BackendStandIn.state.registrations.getValue(token)
        val host = Robolectric.buildActivity(StepHost::class.java).setup().get()
        host.show(RegisterPhoneNumberFragment.create())

        host.view<EditText>(ViewIds.phoneNumberEditText).setText("5551234567")
        host.clickNext()
        awaitUntil("code sent and confirmation step shown") { host.current is PhoneConfirmationFragment }
        val sent = requireNotNull(registration.smsCode)
        assertTrue(registration.phone!!.endsWith("5551234567"))

        val code = host.view<SixDigitsCodeEditText>(ViewIds.sixDigitsEditText)
        val wrong = if (sent == "000000") "111111" else "000000"
        code.setCode(wrong)
        awaitUntil("wrong code refused") { code.findViewById<View>(SixDigitIds.errorText).visibility == View.VISIBLE }
        assertTrue("phone" !in registration.completed)
        assertEquals(0, host.confirmed)

        code.setCode(sent)
        awaitUntil("phone confirmed") { host.confirmed == 1 }
        assertTrue("phone" in registration.completed)
    }
}
