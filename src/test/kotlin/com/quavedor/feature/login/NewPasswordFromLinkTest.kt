package com.quavedor.feature.login

import android.content.Intent
import androidx.core.os.bundleOf
import app.di.R
import app.di.ViewIds
import com.google.android.material.textfield.TextInputLayout
import com.quavedor.feature.login.SignInScreen.settle
import com.quavedor.feature.login.SignInScreen.type
import com.quavedor.feature.settings.editprofile.password.newpass.NewPasswordFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import stubs.backend.TestBackend

/**
 * A new password from the emailed link. The link's token reaches the sign-in screen as its
 * passwordResetToken argument (what MainActivity's deep link hands over); the screen checks it and opens
 * NewPasswordFragment.
 */
@RunWith(RobolectricTestRunner::class)
class NewPasswordFromLinkTest {

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun newPasswordIsSetFromTheLink() {
        TestBackend.start()
        val user = BackendStandIn.state.userByEmail(Seed.USER_EMAIL)!!
        // The token is unique each run, so it cannot collide with a token left by another test.
        val token = "link-" + System.nanoTime()
        BackendStandIn.state.passwordResetTokens[token] = user.id
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
            .putExtras(bundleOf("passwordResetToken" to token))
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        val fragments = activity.supportFragmentManager
        settle { fragments.findFragmentById(ViewIds.fragmentContainer) is NewPasswordFragment }
        val screen = fragments.findFragmentById(ViewIds.fragmentContainer) as NewPasswordFragment
        val layout = screen.requireView().findViewById<TextInputLayout>(ViewIds.newPasswordTextInputLayout)

        // Harmless mistake: a password shorter than the backend allows is refused under the field.
        type(activity, ViewIds.newPasswordEditText, "short")
        submit(screen)
        settle { layout.error != null }
        // The refused submit leaves the seeded password in place.
        assertEquals(Seed.USER_PASSWORD, user.password)

        type(activity, ViewIds.newPasswordEditText, "New-Pass-2026")
        submit(screen)
        // Waits for both the stored password change and the form closing; either alone could mean
        // the submit is still in progress.
        settle { user.password == "New-Pass-2026" && fragments.findFragmentById(ViewIds.fragmentContainer) !is NewPasswordFragment }
        assertFalse("the link works once", token in BackendStandIn.state.passwordResetTokens)
    }

    /** Taps the done button: the FloatingActionButton inside the FabWithProgress, which holds the click listener. */
    private fun submit(screen: NewPasswordFragment) = assertTrue(screen.requireView()
        .findViewById<android.view.View>(ViewIds.fabProgressDoneEditProfile).findViewById<android.view.View>(R.id.fab).performClick())
}
