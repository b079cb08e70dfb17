/*
 * Drives the password-reset flow of LoginActivity under Robolectric against BackendStandIn. A
 * click on the forgot-password link swaps ResetPasswordFragment into the fragment container. An
 * address without @ is then refused in the field and no reset token is stored. The seeded email
 * leads to a stored token and a success dialog. Each step clicks and then settles on a visible
 * change, because the request's answer arrives on the main looper later, not during the click.
 */
package com.quavedor.feature.login

import app.di.StringResources
import app.di.ViewIds
import com.google.android.material.textfield.TextInputLayout
import com.quavedor.feature.login.SignInScreen.click
import com.quavedor.feature.login.SignInScreen.settle
import com.quavedor.feature.login.SignInScreen.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import passwordreset.ResetPasswordFragment
import stubs.backend.BackendStandIn
import stubs.backend.Seed

/** Ask for a password-reset email from the sign-in screen's "forgot password" link. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordEmailTest {

    /**
     * Runs after every test, also a failed one, so the backend started on the fixed port is
     * stopped before the next test starts it again.
     */
    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun resetEmailIsRequested() {
        BackendStandIn.start(8089)
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        click(activity, ViewIds.forgotPasswordText)
        // The fragment swap is posted to the main looper, so the container is polled instead of
        // read right after the click.
        settle { activity.supportFragmentManager.findFragmentById(ViewIds.fragmentContainer) is ResetPasswordFragment }
        val screen = activity.supportFragmentManager.findFragmentById(ViewIds.fragmentContainer) as ResetPasswordFragment
        val emailLayout = screen.requireView().findViewById<TextInputLayout>(ViewIds.emailTextInputLayout)
        // The !! makes the test fail here if the seed lacks this user, instead of at the token
        // checks below.
        val user = BackendStandIn.state.userByEmail(Seed.USER_EMAIL)!!

        // Harmless mistake: an address without @ is refused under the field, no request.
        type(activity, ViewIds.emailEditText, "rider.example.com")
        click(activity, ViewIds.resetButton)
        settle { emailLayout.error != null }
        assertEquals("Email: is invalid", emailLayout.error.toString())
        // The check is on the map's values: the user's id must not be among them, so the refused
        // address created no reset token.
        assertTrue(user.id !in BackendStandIn.state.passwordResetTokens.values)

        type(activity, ViewIds.emailEditText, Seed.USER_EMAIL)
        click(activity, ViewIds.resetButton)
        // The success dialog is added to the fragment's child manager under this tag, so waiting
        // for it also waits for the request's answer.
        settle { screen.childFragmentManager.findFragmentByTag("reset_password_success") != null }
        assertEquals(null, emailLayout.error)
        assertTrue("a reset link was mailed", user.id in BackendStandIn.state.passwordResetTokens.values)
        // The dialog's title view is read by the AppCompat alert id and compared with the app's
        // own success string.
        assertEquals(activity.getString(StringResources.forgot_password__success__title),
            (screen.childFragmentManager.findFragmentByTag("reset_password_success") as androidx.fragment.app.DialogFragment)
                .dialog!!.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
    }
}
