package com.quavedor.feature.settings

import com.quavedor.feature.login.SignInScreen.settle
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.di.R
import com.google.android.material.textfield.TextInputLayout
import com.quavedor.application.App
import com.quavedor.feature.settings.editprofile.password.current.CurrentPasswordFragment
import com.quavedor.feature.settings.editprofile.password.newpass.NewPasswordFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import stubs.backend.TestBackend
import com.quavedor.feature.settings.SettingsScreen.shown

/**
 * The password change opened from the settings screen (current password, then the new one),
 * with the App's graph against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun changePasswordWithTheCurrentOne() {
        TestBackend.start()
        // Returns the settings activity and the host the fragments are shown in.
        val (activity, host) = SettingsScreen.open(RuntimeEnvironment.getApplication() as App)
        val changePassword = activity.findViewById<View>(R.id.changePasswordText)
        settle { changePassword.isShown }
        changePassword.performClick()
        settle { shown(host) is CurrentPasswordFragment }

        // Harmless mistake: a wrong current password is refused by the server and shown on the field.
        val current = shown(host) as CurrentPasswordFragment
        // The current-password step wraps its fab in fabProgressCircle, while the new-password
        // step uses fabProgressDoneEditProfile.
        submit(current.requireView(), R.id.currentPasswordEditText, "not-my-password", R.id.fabProgressCircle)
        val currentLayout = current.requireView().findViewById<TextInputLayout>(R.id.currentPasswordTextInputLayout)
        settle { currentLayout.error != null }
        // After the refusal the flow stays on the current-password step.
        assertTrue(shown(host) is CurrentPasswordFragment)

        submit(current.requireView(), R.id.currentPasswordEditText, Seed.USER_PASSWORD, R.id.fabProgressCircle)
        settle { shown(host) is NewPasswordFragment }

        val next = shown(host) as NewPasswordFragment
        submit(next.requireView(), R.id.newPasswordEditText, "New-Ride-2027", R.id.fabProgressDoneEditProfile)
        settle { BackendStandIn.state.userByEmail(Seed.USER_EMAIL)!!.password == "New-Ride-2027" }
        // Waits for any toast, then the next line requires it to be the success message.
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.settings__change_password__success_message), ShadowToast.getTextOfLatestToast())
    }

    /** Types into the field and taps the fab inside the given FabWithProgress. */
    private fun submit(root: View, field: Int, text: String, fab: Int) {
        root.findViewById<EditText>(field).setText(text)
        root.findViewById<View>(fab).findViewById<View>(R.id.fab).performClick()
        // Runs tasks already queued, so work posted by the click starts before settle polls.
        idle()
    }

    /**
     * Runs only tasks due now, without advancing looper time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
