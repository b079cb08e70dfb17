package com.quavedor.offer.contract

import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.startedBy
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.feature.login.SignInScreen.texts
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.di.coreComponent
import app.di.offers.OfferApi
import app.offers.OfferContractPagingAdapter
import com.quavedor.application.App
import com.quavedor.common.view.EmptyMessageView
import com.quavedor.common.view.TimerTextView
import com.quavedor.offer.OffersActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import stubs.backend.BackendStandIn
import stubs.backend.OfferContract
import stubs.backend.Seed
import stubs.backend.TestBackend

/**
 * The passes one has bought (the passes screen's bought-passes button: the offers graph's contracts destination,
 * OfferContractsContainerFragment → OfferContractFragment, through the App's injector map) list the rider's offer contracts from the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class BoughtPassesTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun startBackend() = TestBackend.start()

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun boughtPassesListTheRidersContracts() {
        signInToMainScreen(app)

        // Nothing bought yet: the list's empty message.
        val empty = openContracts()
        // isShown requires the view and all its ancestors to be visible, so a hidden empty message
        // does not end the wait.
        val message = waitFor { find<EmptyMessageView>(empty.window.decorView)?.takeIf { it.isShown } }
        assertEquals(app.getString(R.string.offer_contracts__no_content__title), message.emptyTitle)

        // The free welcome pass, claimed as the offer screen claims it; claiming it a second time is refused.
        val offers = app.coreComponent.secondaryRetrofit.create(OfferApi::class.java)
        // blockingGet waits for the claim's reply before going on; an error here would throw and
        // fail the test.
        offers.claimOffer("WELCOME", Seed.SYSTEM_ID).blockingGet()
        // runCatching turns the second claim's error into a failed Result, so the refusal is
        // asserted instead of aborting the test.
        assertTrue(runCatching { offers.claimOffer("WELCOME", Seed.SYSTEM_ID).blockingGet() }.isFailure)

        // A new screen is opened rather than reusing the empty one, so its list is loaded after
        // the claim.
        val activity = openContracts()
        val list = waitFor {
            find<RecyclerView>(activity.window.decorView)?.takeIf { (it.adapter as? OfferContractPagingAdapter)?.getItems()?.isNotEmpty() == true }
        }
        val adapter = list.adapter as OfferContractPagingAdapter
        val user = BackendStandIn.state.users.values.single { it.email == Seed.USER_EMAIL }
        // Ids are compared in order against every contract of the seeded user, so an extra,
        // missing or reordered contract fails the test.
        assertEquals(BackendStandIn.state.offerContracts.values.filter { it.userId == user.id }.map { it.id }, adapter.getItems().map { it.id })
        // The first row is created and bound through the adapter directly, so its texts can be
        // read whether or not the RecyclerView has laid that row out.
        val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        val row = texts(holder.itemView)
        println("Pass row: $row")
        // row.toString() is the failure message, so a failed check prints the row's texts.
        assertTrue(row.toString(), "Welcome" in row && app.getString(R.string.offer_contracts__card__pill__active) in row)
    }

    @Test
    fun aPassBoughtToStartLaterShowsUpcomingUntilItStarts() {
        signInToMainScreen(app)

        // A day pass the rider bought to start a little later.
        val state = BackendStandIn.state
        val user = state.users.values.single { it.email == Seed.USER_EMAIL }
        val dayPass = state.offers.values.single { it.code == "DAYPASS" }
        val startsAt = state.now().plusSeconds(10)
        // The end is the start plus the offer's validDays; for example, validDays 1 gives an end
        // one day after startsAt.
        val contract = OfferContract(state.nextId("oc-"), user.id, dayPass.id, startsAt, startsAt.plus(Duration.ofDays(dayPass.validDays)))
        state.offerContracts[contract.id] = contract

        val activity = openContracts()
        val list = waitFor {
            find<RecyclerView>(activity.window.decorView)?.takeIf { (it.adapter as? OfferContractPagingAdapter)?.getItems()?.isNotEmpty() == true }
        }
        val adapter = list.adapter as OfferContractPagingAdapter
        // Asserts that the inserted contract is the rider's only listed item.
        assertEquals(listOf(contract.id), adapter.getItems().map { it.id })
        val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        val upcoming = app.getString(R.string.offer_contracts__card__pill__future)
        val active = app.getString(R.string.offer_contracts__card__pill__active)
        val row = texts(holder.itemView)
        assertTrue(row.toString(), "Day pass" in row && upcoming in row && active !in row)

        // Its countdown runs out when the pass starts: the card turns active.
        waitFor({ "pass row ${texts(holder.itemView)}" }, seconds = 30) { texts(holder.itemView).takeIf { active in it && upcoming !in it } }
        // Cancels the row's countdown timer before the backend is stopped; the safe call skips
        // this when the row has no TimerTextView.
        find<TimerTextView>(holder.itemView)?.cancelTimer()
    }

    /** The passes screen (OffersActivity, as the side menu starts it), then its bought-passes button. */
    private fun openContracts(): AppCompatActivity {
        // Built with the intent that OffersActivity.start sends, then set up so the button below
        // can appear.
        val activity = Robolectric.buildActivity(OffersActivity::class.java, startedBy { OffersActivity.start(it) }).setup().get()
        // The click waits until the button is shown and enabled, so it is not pressed before the
        // screen is ready.
        waitFor { activity.findViewById<View>(R.id.activeOffersContractsButton)?.takeIf { it.isShown && it.isEnabled } }.performClick()
        return activity
    }

    /**
     * The reified V lets callers write find<EmptyMessageView>(root); V's class is passed to the
     * recursive version.
     */
    private inline fun <reified V : View> find(view: View): V? = find(view, V::class.java)

    /**
     * Depth-first, pre-order search: a matching view is returned before its children are searched,
     * and the first match among siblings wins. The result is null when nothing in the tree
     * matches.
     */
    private fun <V : View> find(view: View, type: Class<V>): V? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }
}
