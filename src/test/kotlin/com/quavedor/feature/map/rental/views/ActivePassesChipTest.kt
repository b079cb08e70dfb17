/*
 * Signs in against a backend that includes payments and opens the contracts sheet from the
 * reservation pane's chip while no pass is owned. It then buys the first offer through
 * OffersActivity and opens the sheet again to find that pass listed. openSheet reserves v-101 and
 * builds a new MainActivity each time, so the reservation is cancelled between the two openings.
 * The chip field holds the chip found by the latest openSheet.
 */
package com.quavedor.feature.map.rental.views

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.RecyclerView
import app.di.R
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.findList
import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.startedBy
import com.quavedor.feature.login.SignInScreen.texts
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.feature.main.MainActivity
import com.quavedor.offer.OffersActivity
import com.quavedor.offer.detail.OfferDetailScreen
import jf.ContractsBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.Seed

/**
 * The active-passes chip of the map's reservation pane (CurrentContractsChip), which the map binds with
 * the reservation's offer contracts (bindContracts with the flavour's offers setup), opens
 * ContractsBottomSheetFragment, which lists the pass the rider bought.
 */
@RunWith(RobolectricTestRunner::class)
class ActivePassesChipTest {

    @get:Rule
    val backend = OfferDetailScreen.backendWithStripe()

    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * Set by openSheet and read after it for the chip's title.
     */
    private lateinit var chip: CurrentContractsChip

    @Test
    fun boughtPassListedInTheChipsSheet() {
        signInToMainScreen(app)

        // Harmless mistake: no pass bought; the reservation's chip opens the sheet's empty state.
        val empty = openSheet()
        waitFor({ "empty state" }) { empty.view?.findViewById<View>(R.id.emptyState)?.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(app.getString(R.string.active_offer_contracts__pill_title__none), chip.text.toString())
        // Cancelled so that the second openSheet can reserve v-101 again.
        app.component.activityController().cancelReservation().blockingAwait()

        // startedBy captures the intent OffersActivity.start sends, and OffersActivity is built
        // from that intent.
        val offers = Robolectric.buildActivity(OffersActivity::class.java, startedBy { OffersActivity.start(it) }).setup().get()
        val (detail, claim) = OfferDetailScreen.openFirstOffer(offers)
        // Pays for the opened offer; the lambda describes the bought contracts if the wait times
        // out.
        OfferDetailScreen.pay(detail, claim, null) { "bought (contracts ${BackendStandIn.state.offerContracts.values.map { it.offerId }})" }

        val sheet = openSheet()
        // Waits until the sheet's list holds exactly one row, the bought pass.
        val list = waitFor({ "the sheet's passes" }) { sheet.view?.let { findList(it) }?.takeIf { it.childCount == 1 } }
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.emptyState).visibility)
        val row = texts(list.getChildAt(0))
        // single() fails the test if the purchase left more than one contract.
        val pass = BackendStandIn.state.offers.getValue(BackendStandIn.state.offerContracts.values.single().offerId)
        // The row's texts need only contain the pass title somewhere.
        assertTrue("pass row: $row", row.any { pass.title in it })
    }

    /** Reserves a vehicle and taps the active-passes chip of the map's reservation pane: the sheet it opens. */
    private fun openSheet(): ContractsBottomSheetFragment {
        // Blocks until the controller has reserved, so the new MainActivity starts with the
        // reservation.
        app.component.activityController().reserveVehicle(Seed.SYSTEM_ID, "v-101", emptyMap()).blockingAwait()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        chip = main.findViewById(R.id.contractsChip)
        // The chip is clicked only once it is shown with text, that is once it is bound.
        waitFor({ "chip shown" }) { chip.takeIf { it.isShown && it.text.isNotEmpty() } }.performClick()
        // The sheet is looked up in the child manager of the fragment that holds the chip, and it
        // counts only once its dialog is showing.
        return waitFor({ "contracts sheet" }) {
            (chip.findFragment<Fragment>().childFragmentManager.findFragmentByTag("contracts_bottom_sheet") as? ContractsBottomSheetFragment)
                ?.takeIf { it.dialog?.isShowing == true }
        }
    }
}
