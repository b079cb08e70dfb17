/*
 * Confirms a changed e-mail address from its link by building EmailConfirmationActivity with only
 * the link's token in its arguments. The seeded rider is given a pending address and a token. An
 * unknown token must show the failed state and leave the address alone. The known token must move
 * the pending address into the user's e-mail, show the success text, and let the success button
 * close the screen.
 */
package com.quavedor.feature.emailconfirmation

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.di.StringResources
import app.di.ViewIds
import com.quavedor.feature.login.SignInScreen.settle
import navargs.EmailConfirmationArgs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.Seed

/**
 * Confirm the email from its link (EmailConfirmationActivity, as MainActivity's deep link opens it with the
 * link's token). Resending from the failed state needs the stored profile's address, which the App's Gson cannot
 * read yet (no type adapters), so its button stays hidden here.
 */
@RunWith(RobolectricTestRunner::class)
class EmailConfirmationTest {

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun emailIsConfirmedFromItsLink() {
        // Started on a fixed port; the @After stops it so the next test sees fresh seed data.
        BackendStandIn.start(8089)
        val user = BackendStandIn.state.userByEmail(Seed.USER_EMAIL)!!
        user.unconfirmedEmail = NEW_EMAIL
        user.emailConfirmationToken = "mailed-link"

        // Harmless mistake: a link whose token the backend does not know shows the failed state.
        val stale = open("not-a-token")
        // settle polls until the backend's answer arrives and the failed group turns visible.
        settle { stale.findViewById<View>(ViewIds.failedStateGroup).visibility == View.VISIBLE }
        assertEquals(stale.getString(StringResources.email_confirmation__failed__text), text(stale, ViewIds.confirmationStateTextView))
        // The user's address still equals the seeded one, so a failed confirmation changes
        // nothing.
        assertEquals(Seed.USER_EMAIL, user.email)

        val screen = open("mailed-link")
        // The verifying text shows the new address only after a successful confirmation, so
        // waiting on it also waits for the backend call.
        settle { text(screen, ViewIds.verifyingTextView) == NEW_EMAIL }
        assertEquals(screen.getString(StringResources.email_confirmation__success__text), text(screen, ViewIds.confirmationStateTextView))
        assertEquals(NEW_EMAIL, user.email)
        screen.findViewById<View>(ViewIds.successStateButton).performClick()
        // The success button closes the screen rather than opening another one.
        assertTrue(screen.isFinishing)
    }

    /**
     * Each call builds a separate activity through create, start and resume; the token travels
     * only in the EmailConfirmationArgs bundle.
     */
    private fun open(token: String) = Robolectric.buildActivity(EmailConfirmationActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), EmailConfirmationActivity::class.java).putExtras(EmailConfirmationArgs(token).toBundle()))
        .setup().get()

    private fun text(activity: EmailConfirmationActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private companion object {
        const val NEW_EMAIL = "rider.new@example.com"
    }
}
