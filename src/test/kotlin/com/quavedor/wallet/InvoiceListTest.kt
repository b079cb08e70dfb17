package com.quavedor.wallet

import com.quavedor.feature.login.SignInScreen.signIn
import com.quavedor.feature.login.SignInScreen.settle
import com.quavedor.feature.login.SignInScreen.texts
import com.quavedor.feature.login.SignInScreen.waitFor
import android.content.Intent
import android.os.Looper
import android.view.View
import com.quavedor.application.App
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import invoices.InvoicePagingAdapter
import app.di.R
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
import stubs.backend.Money
import stubs.backend.PaymentPaths
import stubs.backend.Seed
import stubs.backend.TestBackend
import java.math.BigDecimal

/**
 * The rider's invoices, as the wallet opens them (WalletNavigator.showInvoices:
 * WalletActivity at the invoice list), paged from the backend stand-in's v2/invoices.
 */
@RunWith(RobolectricTestRunner::class)
class InvoiceListTest {

    @Before
    fun startBackend() = TestBackend.start()

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun invoicesListedAndPaidOneOpensItsPdf() {
        signIn(RuntimeEnvironment.getApplication() as App)
        val rider = BackendStandIn.state.userByEmail(Seed.USER_EMAIL)!!
        // A failed invoice beside the seeded paid one, so both statuses appear in the list.
        val failed = PaymentPaths.paidInvoice(BackendStandIn.state, rider, Money(BigDecimal("4.50"), "EUR"), paid = false)

        // The wallet's own starter opens the invoice list.
        val launcher = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WalletNavigator.showInvoices(launcher)
        val intent = shadowOf(launcher).nextStartedActivity
        val activity = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        settle { texts(activity.window.decorView).any { it.startsWith("Invoice ") && it.endsWith(failed.number) } }

        val shown = texts(list)
        // The assertion message lists every shown text, so a failure shows what the list held.
        assertTrue(shown.toString(), "Invoice 2026-000001" in shown)
        assertTrue(shown.toString(), "Paid" in shown && "Failed" in shown)

        // Harmless mistake: no app can show the PDF; the list says so instead of crashing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        rowWith(list, "Invoice 2026-000001").performClick()
        settle { "Could not open the PDF" in texts(activity.window.decorView) }

        // With a viewer, a paid invoice opens its PDF.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false)
        rowWith(list, "Invoice 2026-000001").performClick()
        // Runs posted main-looper work, so the start has happened before the queue is read.
        idle()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("about:blank#invoice-i-1", opened.dataString)
    }

    @Test
    fun pullToRefreshAfterScrollingShowsOnlyTheFreshFirstPage() {
        signIn(RuntimeEnvironment.getApplication() as App)
        val rider = BackendStandIn.state.userByEmail(Seed.USER_EMAIL)!!
        // With the seeded one, more invoices than one page holds.
        repeat(PaymentPaths.PAGE_SIZE + 4) { PaymentPaths.paidInvoice(BackendStandIn.state, rider, Money(BigDecimal("2.00"), "EUR")) }

        val launcher = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WalletNavigator.showInvoices(launcher)
        val activity = Robolectric.buildActivity(WalletActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for exactly one full page, so the second page has not loaded yet.
        val adapter = waitFor({ "first page, screen shows ${texts(activity.window.decorView)}" }) {
            (list.adapter as? InvoicePagingAdapter)?.takeIf { it.getItems().size == PaymentPaths.PAGE_SIZE }
        }

        // The rider scrolls to the end of the list: the next page is added below it.
        list.scrollToPosition(adapter.itemCount - 1)
        val scrolled = waitFor({ "second page, list holds ${adapter.getItems().size}" }) {
            // `itemCount` must equal the held items, so the adapter shows everything it holds.
            adapter.getItems().takeIf { it.size == PaymentPaths.PAGE_SIZE + 5 && adapter.itemCount == it.size }
        }

        // A new invoice comes in; back at the top, the rider pulls the list down.
        val fresh = PaymentPaths.paidInvoice(BackendStandIn.state, rider, Money(BigDecimal("3.00"), "EUR"))
        list.scrollToPosition(0)
        // `canScrollVertically(-1)` is false only at the top, where a pull-down refresh applies.
        waitFor({ "back at the top" }) { list.takeIf { !it.canScrollVertically(-1) } }
        pullDown(list)
        val swipe = list.parent as SwipeRefreshLayout
        val shown = waitFor({ "refreshed, list holds ${adapter.getItems().map { it.number }}" }) {
            // The refresh counts as done when the fresh invoice leads, the spinner is off and the
            // adapter shows all it holds.
            adapter.getItems().takeIf { it.firstOrNull()?.id == fresh.id && !swipe.isRefreshing && adapter.itemCount == it.size }
        }
        // One page only: the fresh invoice, then the first `PAGE_SIZE - 1` previous items moved
        // down one; with a page size of 20 that is 1 + 19 = 20, and the second page is gone.
        assertEquals(listOf(fresh.number) + scrolled.take(PaymentPaths.PAGE_SIZE - 1).map { it.number }, shown.map { it.number })
    }

    /** What the list's swipe-refresh layout calls when the rider lets go of a pull down at the top of the list. */
    private fun pullDown(list: RecyclerView) {
        val swipe = list.parent as SwipeRefreshLayout
        // SwipeRefreshLayout keeps its listener in the private `mListener` field, so reflection
        // reaches it and the touch gesture is skipped.
        val onRefresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
        (onRefresh as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun rowWith(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }

    /**
     * Runs every task already due on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
