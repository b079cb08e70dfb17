package com.quavedor.belsanix.details

import android.view.View
import android.widget.TextView
import app.di.R
import app.di.ViewIds
import app.service.di.BrandFlavorConfig
import com.google.android.material.textfield.TextInputLayout
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.startedBy
import com.quavedor.feature.login.SignInScreen.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.fakes.RoboMenuItem
import stubs.backend.BackendStandIn
import stubs.backend.BenefitCardPaths
import stubs.backend.Seed
import stubs.backend.TestBackend

/**
 * Issue 12 job 6: the side menu's benefit card item opens BenefitCardDetailsActivity; "connect" finds no card by
 * itself, so the backup screen (BenefitCardBackupFlowFragment) leads the rider to type the card's number
 * (BenefitCardBackupNumberFragment), and the card is linked.
 */
@RunWith(RobolectricTestRunner::class)
class LinkBenefitCardTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun startBackend() = TestBackend.start()

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun cardLinkedByItsNumber() {
        signInToMainScreen(app)
        // As the side menu's benefit card item opens it (the brand's menu handler).
        val opened = startedBy { assertTrue(BrandFlavorConfig.menuHandler!!.handleMenuItem(it, RoboMenuItem(ViewIds.peb_activity_uabo))) }
        val activity = Robolectric.buildActivity(BenefitCardDetailsActivity::class.java, opened).setup().get()
        val connect = waitFor({ "connect button" }) { activity.findViewById<View>(R.id.connectButton)?.takeIf { it.isShown && it.isEnabled } }
        connect.performClick()
        // The backup screen (BenefitCardBackupFlowFragment) offers to connect the card by its number.
        waitFor({ "backup screen" }) { activity.findViewById<View>(R.id.launch_backup_button)?.takeIf { it.isShown } }.performClick()

        val field = waitFor({ "card number field" }) { activity.findViewById<TextView>(R.id.cardNumberEditText)?.takeIf { it.isShown } }
        // Harmless mistake: a number too short for the card's format is refused on the screen, nothing is sent.
        field.text = "12345"
        activity.findViewById<View>(R.id.doneButton).performClick()
        val input = activity.findViewById<TextInputLayout>(R.id.cardNumberInput)
        assertTrue(!input.error.isNullOrBlank())
        val user = BackendStandIn.state.userByEmail(Seed.USER_EMAIL)!!
        assertTrue(BenefitCardPaths.cardsOf(user).isEmpty())

        field.text = "1234567890"
        assertEquals("123-456-789-0", field.text.toString())
        activity.findViewById<View>(R.id.doneButton).performClick()
        waitFor({ "linked card's details" }) { activity.findViewById<View>(R.id.disconnectText)?.takeIf { it.isShown } }
        assertEquals("123-456-789-0", BenefitCardPaths.cardsOf(user).single().number)
    }
}
