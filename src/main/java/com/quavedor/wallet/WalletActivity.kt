/*
 * Hosts the wallet navigation graph and picks its start screen from the LaunchableScreens value in
 * the launching Intent. start() writes that value as an extra, and onCreate reads it back.
 * onCreate then checks the session, inflates the graph, resets its start destination for every
 * case except Menu, and only then attaches the graph to the controller.
 */
package com.quavedor.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import activity.ViewInjectedActivity
import app.di.offers.NavGraphIds
import app.di.offers.ViewIds
import com.quavedor.common.SessionGuard
import com.quavedor.wallet.invoice.failed.FailedInvoiceFragmentArgs
import javax.inject.Inject
import androidx.navigation.fragment.NavHostFragment

class WalletActivity : ViewInjectedActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE, WalletActivityBindingFactory(this))

    /**
     * Read from the intent once, on first use; a missing extra yields Menu, so the graph keeps its
     * own start screen.
     */
    private val launchableScreen by lazy {
        intent.getParcelableExtra<LaunchableScreens>(LaunchableScreenExtra)
            ?: LaunchableScreens.Menu
    }

    @Inject
    lateinit var sessionVerifier: SessionGuard

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionVerifier.ensureActiveSession(this)
        setContentView(binding.root)
        val container = binding.fragmentContainer.getFragment<NavHostFragment>()
        val navHostController = container.navController
        val navGraph = navHostController.navInflater.inflate(NavGraphIds.wallet_navigation_graph)
        // The local copy lets the smart cast reach the invoice. The when covers every case of the
        // sealed type, so a new case must be handled here.
        when (val launchableScreen = launchableScreen) {
            LaunchableScreens.Menu -> {
                navHostController.setGraph(navGraph, null)
            }

            is LaunchableScreens.InvoiceRequiringAuth -> {
                // The start destination has to change before setGraph, because setting the graph
                // opens its start destination. The invoice is passed in as that destination's
                // start arguments.
                navGraph.setStartDestination(ViewIds.unauthenticated_invoice_fragment)
                navHostController.setGraph(
                        navGraph,
                        FailedInvoiceFragmentArgs(launchableScreen.invoice).toBundle()
                )
            }
            LaunchableScreens.RedeemCode -> {
                navGraph.setStartDestination(ViewIds.fragment_coupon_redemption_container)
                navHostController.setGraph(navGraph, null)
            }
            LaunchableScreens.Invoices -> {
                navGraph.setStartDestination(ViewIds.invoicesFragment)
                navHostController.setGraph(navGraph, null)
            }

            LaunchableScreens.OfferContracts -> {
                navGraph.setStartDestination(ViewIds.fragment_offer_contracts)
                navHostController.setGraph(navGraph, null)
            }
        }
    }

    companion object {
        private const val LaunchableScreenExtra = "key:launchable_screen"
        fun start(
                context: Context,
                launchableScreens: LaunchableScreens = LaunchableScreens.Menu
        ) {
            val intent = Intent(context, WalletActivity::class.java).apply {
                putExtra(LaunchableScreenExtra, launchableScreens)
            }
            context.startActivity(intent)
        }
    }
}
