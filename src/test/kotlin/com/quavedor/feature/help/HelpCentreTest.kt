package com.quavedor.feature.help

import android.content.Intent
import android.view.View
import android.widget.TextView
import java.net.HttpURLConnection
import java.net.URL
import app.extensions.PhoneNumberFormatter
import com.quavedor.R
import com.quavedor.application.App
import com.quavedor.feature.help.HelpScreen.openHelp
import com.quavedor.feature.help.legal.LegalFragment
import com.quavedor.feature.login.SignInScreen.signIn
import com.quavedor.feature.login.SignInScreen.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import stubs.backend.TestBackend

/**
 * The help centre, opened from the main screen's side menu, calls customer service, writes to it and
 * opens the legal documents.
 */
@RunWith(RobolectricTestRunner::class)
class HelpCentreTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun helpCentreCallsWritesAndShowsLegal() {
        TestBackend.start()
        signIn(app)
        val help = openHelp(app)

        // The rider's system has one number: it is shown and dialled.
        val phone = PhoneNumberFormatter(app).format(BackendStandIn.state.systems.getValue(Seed.SYSTEM_ID).phone)
        val number = help.findViewById<TextView>(R.id.customerServiceNumberText)
        waitFor({ "number shown: '${number.text}'" }) { number.takeIf { it.isShown && it.text.toString() == phone } }
        assertTrue(help.findViewById<View>(R.id.itemCallCustomerServiceHelp).performClick())
        // The main screen's notification-permission request may come first.
        val dial = generateSequence { shadowOf(help).nextStartedActivity }.first { it.action != HelpScreen.REQUEST_PERMISSIONS }
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:$phone", dial.data.toString())

        // Harmless mistake: writing to customer service on a device without an e-mail app opens nothing.
        val email = cells(help.window.decorView).single()
        assertTrue(email.performClick())
        // Drains every activity started since the dial, so the check covers all intents the click
        // produced.
        val started = generateSequence { shadowOf(help).nextStartedActivity }.toList()
        assertTrue("nothing to write with: $started", started.none { it.action == Intent.ACTION_SENDTO || it.action == Intent.ACTION_SEND })

        // The legal link shows the legal documents; a document opens in the browser.
        assertTrue(help.findViewById<View>(R.id.legalText).performClick())
        val legal = waitFor({ "legal documents shown" }) {
            // Waits until the fragment container holds the legal screen.
            help.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? LegalFragment
        }
        // Each document is a page the backend serves.
        for (row in listOf(R.id.legalTermsOfServiceText, R.id.legalPrivacyPolicyText, R.id.legalMembershipAgreementText)) {
            val link = legal.requireView().findViewById<View>(row)
            // Each row must be on screen and have a click listener; performClick returns false
            // when no listener handled the click.
            assertTrue(link.isShown && link.performClick())
            val opened = shadowOf(help).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            val page = URL(opened.data.toString()).openConnection() as HttpURLConnection
            assertEquals(200, page.responseCode)
            assertTrue(page.contentType.startsWith("text/html"))
        }
    }

    /**
     * Walks the view tree depth first and collects every e-mail cell, including nested ones.
     */
    private fun cells(view: View): List<EmailCustomerServiceAutoHidingCell> = when (view) {
        is EmailCustomerServiceAutoHidingCell -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { cells(view.getChildAt(it)) }
        else -> emptyList()
    }
}
