package com.quavedor.feature.settings

import com.quavedor.feature.login.SignInScreen.settle
import android.view.View
import android.widget.EditText
import app.di.R
import com.google.android.material.textfield.TextInputLayout
import com.quavedor.application.App
import com.quavedor.feature.settings.deleteaccount.DeleteAccountFragment
import dialog.OkDialog
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import android.text.style.ClickableSpan
import android.text.Spanned
import android.widget.TextView
import stubs.backend.TestBackend
import com.quavedor.feature.settings.SettingsScreen.shown

/**
 * Settings job 5: deleting the account through the settings screen's footer link, with the App's graph against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun deleteAccountWithThePassword() {
        TestBackend.start()
        val (activity, host) = SettingsScreen.open(RuntimeEnvironment.getApplication() as App)
        // The footer's link opens the delete-account screen.
        val footer = activity.findViewById<TextView>(R.id.deleteAccountText)
        settle { footer.isShown }
        (footer.text as Spanned).getSpans(0, footer.text.length, ClickableSpan::class.java).single().onClick(footer)
        settle { shown(host) is DeleteAccountFragment }
        val screen = shown(host) as DeleteAccountFragment
        val root = screen.requireView()

        // Harmless mistake: an empty password is refused on the screen, nothing is sent.
        root.findViewById<View>(R.id.deleteAccountButton).performClick()
        val field = root.findViewById<TextInputLayout>(R.id.currentPasswordTextInputLayout)
        settle { field.error != null }
        assertNotNull(BackendStandIn.state.userByEmail(Seed.USER_EMAIL))

        root.findViewById<EditText>(R.id.currentPasswordEditText).setText(Seed.USER_PASSWORD)
        root.findViewById<View>(R.id.deleteAccountButton).performClick()
        // The rider has no open rental or unpaid invoice, so the backend deletes the account at once.
        settle { screen.childFragmentManager.findFragmentByTag("account_deleted_dialog") is OkDialog }
        assertNull(BackendStandIn.state.userByEmail(Seed.USER_EMAIL))
    }
}
