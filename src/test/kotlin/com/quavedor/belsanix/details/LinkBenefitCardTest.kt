/*
 * Covers two ways into a benefit card's details after signing the seeded rider in. The first fires
 * the side menu item, builds the details activity from the intent the main screen started, and
 * taps connect and then the backup button. It types a short number that must be refused, then a
 * ten-digit one that the field formats and the backend stores. The second opens the subscription
 * screen and waits for its carousel to hold a card. It checks the card's name and taps it until
 * the details fragment shows its connect button.
 */
package com.quavedor.belsanix.details

import android.view.View
import android.widget.TextView
import app.di.R
import app.di.ViewIds
import cardtypes.nameRes
import com.quavedor.data.configuration.model.BenefitCardType
import com.google.android.material.navigation.NavigationView
import com.quavedor.feature.main.MainActivity
import com.quavedor.feature.login.SignInScreen.findList
import com.quavedor.offer.detail.OfferDetailScreen.fragments
import com.quavedor.subscription.SubscriptionActivity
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
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.BenefitCardPaths
import stubs.backend.Seed
import stubs.backend.TestBackend

/**
 * The side menu's benefit card item opens BenefitCardDetailsActivity; "connect" finds no card by
 * itself, so the backup screen (BenefitCardBackupFlowFragment) leads the rider to type the card's number
 * (BenefitCardBackupNumberFragment), and the card is linked. A card tapped in the subscription list's carousel
 * shows its name and opens the same details.
 */
@RunWith(RobolectricTestRunner::class)
class LinkBenefitCardTest {

    /**
     * Read again on each use, as each test runs with its own App.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun startBackend() = TestBackend.start()

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun cardLinkedByItsNumber() {
        signInToMainScreen(app)
        // The main screen's side menu: its benefit card item (the brand's menu handler) opens the card's screen.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup().get()
        val menu = main.findViewById<NavigationView>(R.id.navigationView).menu
        // Waited for, because the item may appear in the menu after the screen has started.
        waitFor({ "benefit card item" }) { menu.findItem(ViewIds.peb_activity_uabo)?.takeIf { it.isVisible } }
        // Runs the item's action as a tap would; the activity it starts is then taken from the
        // main screen's shadow.
        menu.performIdentifierAction(ViewIds.peb_activity_uabo, 0)
        val activity = Robolectric.buildActivity(BenefitCardDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Tapped only once it is both shown and enabled.
        val connect = waitFor({ "connect button" }) { activity.findViewById<View>(R.id.connectButton)?.takeIf { it.isShown && it.isEnabled } }
        connect.performClick()
        // The backup screen (BenefitCardBackupFlowFragment) offers to connect the card by its number.
        waitFor({ "backup screen" }) { activity.findViewById<View>(R.id.launch_backup_button)?.takeIf { it.isShown } }.performClick()

        val field = waitFor({ "card number field" }) { activity.findViewById<TextView>(R.id.cardNumberEditText)?.takeIf { it.isShown } }
        // Harmless mistake: a number too short for the card's format is refused on the screen, nothing is sent.
        field.text = "12345"
        activity.findViewById<View>(R.id.doneButton).performClick()
        val input = activity.findViewById<TextInputLayout>(R.id.cardNumberInput)
        // The refusal shows as the input layout's error.
        assertTrue(!input.error.isNullOrBlank())
        val user = BackendStandIn.state.userByEmail(Seed.USER_EMAIL)!!
        // Nothing reached the backend: the rider still has no cards.
        assertTrue(BenefitCardPaths.cardsOf(user).isEmpty())

        field.text = "1234567890"
        // The field groups the digits itself: 1234567890 becomes 123-456-789-0, in groups of
        // three, three, three and one.
        assertEquals("123-456-789-0", field.text.toString())
        activity.findViewById<View>(R.id.doneButton).performClick()
        waitFor({ "linked card's details" }) { activity.findViewById<View>(R.id.disconnectText)?.takeIf { it.isShown } }
        // Stored with its dashes, exactly as the field shows it.
        assertEquals("123-456-789-0", BenefitCardPaths.cardsOf(user).single().number)
    }

    @Test
    fun subscriptionsCarouselOpensTheCard() {
        signInToMainScreen(app)
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java, startedBy { SubscriptionActivity.start(it) }).setup().get()
        val carousel = waitFor({ "benefit card carousel" }) {
            // Waits for the list with the carousel's id to be shown and to hold at least one item;
            // a null adapter counts as empty.
            findList(activity.window.decorView) { it.id == R.id.belsaNixCarousel }?.takeIf { it.isShown && (it.adapter?.itemCount ?: 0) > 0 }
        }
        // Null until the first item is bound, so the wait repeats until its view exists.
        val card = waitFor({ "card in the carousel" }) { carousel.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.cardView) }
        // The card shows its name, so the rider sees what to tap.
        assertEquals(app.getString(BenefitCardType.UABO_GA.nameRes()), card.findViewById<TextView>(R.id.cardName).text.toString())
        card.performClick()
        waitFor({ "card details in the subscription screen" }) {
            // The details open as a fragment inside the subscription screen; firstOrNull keeps the
            // wait going while none is attached.
            fragments(activity).filterIsInstance<BenefitCardDetailsFragment>().firstOrNull()?.view?.findViewById<View>(R.id.connectButton)?.takeIf { it.isShown }
        }
    }
}
