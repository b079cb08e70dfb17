package com.quavedor.feature.settings

import com.quavedor.feature.login.SignInScreen.settle
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import android.widget.EditText
import app.di.R
import com.google.android.material.textfield.TextInputLayout
import com.quavedor.application.App
import com.quavedor.feature.settings.deleteaccount.DeleteAccountFragment
import dialog.OkDialog
import org.junit.After
import com.quavedor.feature.main.MainActivity
import org.junit.Assert.assertEquals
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
 * Deleting the account through the settings screen's footer link, with the App's graph against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun deleteAccountWithThePassword() {
        TestBackend.start()
        val app = RuntimeEnvironment.getApplication() as App
        val (activity, host) = SettingsScreen.open(app)
        // The footer's link opens the delete-account screen.
        val footer = activity.findViewById<TextView>(R.id.deleteAccountText)
        // The footer is shown once settings has loaded; its text must hold exactly one
        // ClickableSpan, whose onClick is called directly rather than through touch handling.
        settle { footer.isShown }
        (footer.text as Spanned).getSpans(0, footer.text.length, ClickableSpan::class.java).single().onClick(footer)
        // The delete screen is the fragment shown in the settings host.
        settle { shown(host) is DeleteAccountFragment }
        val screen = shown(host) as DeleteAccountFragment
        val root = screen.requireView()

        // Harmless mistake: an empty password is refused on the screen, nothing is sent.
        root.findViewById<View>(R.id.deleteAccountButton).performClick()
        // The tap above sent an empty password; the error appears on this layout.
        val field = root.findViewById<TextInputLayout>(R.id.currentPasswordTextInputLayout)
        settle { field.error != null }
        // The rider still exists, so nothing was deleted.
        assertNotNull(BackendStandIn.state.userByEmail(Seed.USER_EMAIL))

        root.findViewById<EditText>(R.id.currentPasswordEditText).setText(Seed.USER_PASSWORD)
        root.findViewById<View>(R.id.deleteAccountButton).performClick()
        // The rider has no open rental or unpaid invoice, so the backend deletes the account at once.
        settle { screen.childFragmentManager.findFragmentByTag("account_deleted_dialog") is OkDialog }
        assertNull(BackendStandIn.state.userByEmail(Seed.USER_EMAIL))

        // The dialog's OK signs out and leaves the form (its password filled in) up to the main screen, the settings'
        // parent (Robolectric does not carry out the system's part of navigating up).
        val deleted = screen.childFragmentManager.findFragmentByTag("account_deleted_dialog") as OkDialog
        (deleted.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The session is no longer valid once OK has signed the rider out.
        settle("signed out") { !app.coreComponent.sessionManager.isValid() }
        // Only where navigating up leads is checked: the settings activity's parent intent must
        // name MainActivity.
        assertEquals(MainActivity::class.java.name, activity.parentActivityIntent?.component?.className)
    }
}
