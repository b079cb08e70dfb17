package com.quavedor.feature.register

import android.view.View
import android.widget.EditText
import app.di.ViewIds
import app.register.email.RegisterEmailPasswordFragment
import com.google.android.material.textfield.TextInputLayout
import com.quavedor.application.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import stubs.backend.TestBackend

/**
 * Registration job 2: the e-mail and password step of a started registration. Harmless mistakes: a malformed
 * e-mail (refused on the screen) and the e-mail of an existing account (refused by the backend).
 */
@RunWith(RobolectricTestRunner::class)
class EmailPasswordStepTest {

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun emailAndPasswordAreSent() {
        TestBackend.start()
        val app = RuntimeEnvironment.getApplication() as App
        val token = app.component.registrationComponent().registrationProcessState.createRegistrationProcess().blockingGet()
        val registration = BackendStandIn.state.registrations.getValue(token)
        val host = Robolectric.buildActivity(StepHost::class.java).setup().get()
        host.show(RegisterEmailPasswordFragment.create())

        val email = host.view<EditText>(ViewIds.emailEditText)
        val password = host.view<EditText>(ViewIds.passwordEditText)
        val emailLayout = host.view<TextInputLayout>(ViewIds.emailTextInputLayout)

        email.setText("new-rider-at-example.com")
        password.setText("Secret-2026")
        host.clickNext()
        awaitUntil("malformed e-mail refused") { emailLayout.error != null }
        assertTrue("credentials" !in registration.completed)

        email.setText(Seed.USER_EMAIL)
        idle()
        assertNull(emailLayout.error)
        host.clickNext()
        awaitUntil("existing account's e-mail refused") { emailLayout.error != null }
        assertTrue("credentials" !in registration.completed)

        email.setText("new-rider@example.com")
        host.clickNext()
        awaitUntil("credentials step confirmed") { host.confirmed == 1 }
        assertNull(emailLayout.error)
        assertTrue("credentials" in registration.completed)
        assertEquals("new-rider@example.com", registration.data.getValue("credentials").get("email").asString)
    }
}
