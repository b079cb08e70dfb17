package com.quavedor.feature.help

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.extensions.PhoneNumberFormatter
import app.injection.service.ServiceChooserBottomSheet
import com.quavedor.R
import com.quavedor.application.App
import com.quavedor.feature.help.HelpScreen.openHelp
import com.quavedor.feature.login.SignInScreen.findList
import com.quavedor.feature.login.SignInScreen.signIn
import com.quavedor.feature.login.SignInScreen.texts
import com.quavedor.feature.login.SignInScreen.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.GeoPoint
import stubs.backend.RentalSystem
import stubs.backend.Seed
import stubs.backend.TestBackend

/**
 * Calling customer service from the help centre. The rider's city (Hamburg, their last trip's) decides:
 * with its own number it is dialled at once (HelpCentreTest); without one, the numbers of the other cities are
 * offered in a chooser, or dialled at once when they are all one number.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerServiceTest {

    /**
     * A getter, so each use reads the application Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun cityWithoutANumberOffersTheOtherCitiesInAChooser() {
        TestBackend.start()
        // Must run before signIn so the app loads the rewritten systems.
        citiesBesideANumberlessHamburg("+49 30 0000000", "+49 89 0000000")
        signIn(app)
        val help = openHelp(app)
        val call = help.findViewById<View>(R.id.itemCallCustomerServiceHelp)
        // Several numbers: the entry shows none of them.
        waitFor({ "call entry without a number" }) {
            // Waits until the entry is visible and its number text is gone; with two distinct
            // numbers there is none to show.
            call.takeIf { it.isShown && help.findViewById<View>(R.id.customerServiceNumberText).visibility == View.GONE }
        }

        // Harmless mistake: the chooser closed without a choice dials nothing.
        assertTrue(call.performClick())
        chooser(help).dialog!!.cancel()
        // The sheet is gone only once its tag no longer resolves in the fragment manager.
        waitFor({ "chooser closed" }) { Unit.takeIf { help.supportFragmentManager.findFragmentByTag(TAG) == null } }
        // dialled drains the started activities, so this also clears them before the second click.
        assertNull(dialled(help))

        assertTrue(call.performClick())
        // Two rows: only Berlin and Munich have numbers, and the numberless Hamburg is left out.
        val list = waitFor({ "two cities listed" }) { chooser(help).view?.let { findList(it) }?.takeIf { it.adapter?.itemCount == 2 } }
        // With this setup Munich is the row at position 1, and it must be laid out before its
        // views can be read.
        val munich = waitFor({ "second row laid out" }) { list.findViewHolderForAdapterPosition(1)?.itemView }
        val number = PhoneNumberFormatter(app).format("+49 89 0000000")
        // The row's texts are the city name followed by the number, formatted as the app formats
        // it.
        assertEquals(listOf("Munich", number), texts(munich))
        assertTrue(munich.performClick())
        // The dial intent's data is "tel:" followed by the formatted number, not the raw one.
        assertEquals("tel:$number", dialled(help)?.data.toString())
    }

    @Test
    fun cityWithoutANumberCallsTheOneNumberTheOthersShare() {
        TestBackend.start()
        // Berlin and Munich share one number, so the two differ only in city name.
        citiesBesideANumberlessHamburg("+49 30 0000000", "+49 30 0000000")
        signIn(app)
        val help = openHelp(app)
        val number = PhoneNumberFormatter(app).format("+49 30 0000000")
        val shown = help.findViewById<TextView>(R.id.customerServiceNumberText)
        waitFor({ "number shown: '${shown.text}'" }) { shown.takeIf { it.isShown && it.text.toString() == number } }
        assertTrue(help.findViewById<View>(R.id.itemCallCustomerServiceHelp).performClick())
        assertEquals("tel:$number", dialled(help)?.data.toString())
        // The sheet's tag never resolved, so the one shared number was dialled without a chooser.
        assertNull(help.supportFragmentManager.findFragmentByTag(TAG))
    }

    /** Hamburg (the seeded rider's city) loses its number; Berlin and Munich come with theirs. */
    private fun citiesBesideANumberlessHamburg(berlin: String, munich: String) {
        val systems = BackendStandIn.state.systems
        val hamburg = systems.getValue(Seed.SYSTEM_ID)
        // RentalSystem is rebuilt with every field copied from the seed except the phone, which is
        // left empty.
        systems[Seed.SYSTEM_ID] = RentalSystem(hamburg.id, hamburg.name, "", hamburg.center, hamburg.southwest, hamburg.northeast,
            hamburg.currency, hamburg.qrCodeCheckin)
        // Each city gets a centre, a southwest and a northeast corner, euros, and no QR check-in.
        systems["berlin"] = RentalSystem("berlin", "Berlin", berlin, GeoPoint(52.52, 13.405), GeoPoint(52.4, 13.2), GeoPoint(52.6, 13.6), "EUR", false)
        systems["munich"] = RentalSystem("munich", "Munich", munich, GeoPoint(48.137, 11.575), GeoPoint(48.0, 11.4), GeoPoint(48.25, 11.75), "EUR", false)
    }

    /**
     * Waits until the sheet is attached under TAG and returns it; a fragment of another type under
     * that tag keeps it waiting.
     */
    private fun chooser(help: HelpActivity) = waitFor({ "chooser shown" }) {
        help.supportFragmentManager.findFragmentByTag(TAG) as? ServiceChooserBottomSheet
    }

    /** The dial the help screen started, if any (the main screen's notification-permission request may come first). */
    private fun dialled(help: HelpActivity): Intent? =
        generateSequence { shadowOf(help).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_DIAL }

    private companion object {
        /**
         * Must equal the tag the help screen shows its chooser under, or chooser() and the
         * closed-sheet checks never match.
         */
        const val TAG = "Tag:MultipleServicesPhoneNumberDialerBottomSheetDialog"
    }
}
