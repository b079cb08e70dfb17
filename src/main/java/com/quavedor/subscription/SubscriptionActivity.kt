package com.quavedor.subscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import activity.ViewInjectedActivity
import navigation.navController
import app.subscription.SubscriptionNavigationIds
import app.subscription.SubscriptionViewIds
import app.subscription.injection.SubscriptionDetailsArgs
import app.ui.subscription.ActivitySubscriptionBinding
import com.quavedor.common.SessionGuard
import kotlinx.parcelize.Parcelize

/**
 * [SubscriptionActivity] serves as a container for the various screens
 * related to subscriptions. It can be used with the
 * [start] method.
 */
public class SubscriptionActivity : ViewInjectedActivity() {

    /**
     * Callers build the launch Intent here so that KEY_SCREEN stays private to this class.
     */
    public companion object {

        /**
         * Starts the [SubscriptionActivity] with the specified [defaultScreen]
         */
        public fun start(
            context: Context,
            defaultScreen: Screen = Screen.List
        ) {
            val intent = Intent(context, SubscriptionActivity::class.java)
            // Screen is Parcelable, so the whole choice, including subscription id and bottom card
            // flag, travels as one extra.
            intent.putExtra(KEY_SCREEN, defaultScreen)
            context.startActivity(intent)
        }

        /**
         * The same key is used when writing the extra in start and when reading it in
         * defaultScreen.
         */
        private const val KEY_SCREEN = "key:screen"
    }

    /**
     * Verifies the current session
     */
    public lateinit var sessionVerifier: SessionGuard

    /**
     * The subscription view binding
     */
    private val binding: ActivitySubscriptionBinding by lazy(LazyThreadSafetyMode.NONE) {
        // Not synchronised, because the binding is first read in onCreate.
        ActivitySubscriptionBinding.inflate(layoutInflater)
    }

    /**
     * The default screen as specified in [KEY_SCREEN]
     */
    private val defaultScreen: Screen by lazy {
        // Falls back to the list when the Intent carries no screen, for example when the activity
        // is launched without start.
        intent.getParcelableExtra<Screen>(KEY_SCREEN) ?: Screen.List
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The session check runs only after super.onCreate, so it receives an initialised
        // activity.
        super.onCreate(savedInstanceState)
        // Be sure that the current session is still active
        sessionVerifier.ensureActiveSession(this)
        // Set the view content
        setContentView(binding.root)
        // Obtain the navigation controller
        val navController = navController(SubscriptionViewIds.navHostFragment)
        // Screen is sealed, so this when covers every case and a new subtype will not compile
        // until it is handled here.
        when (val screen = defaultScreen) {
            // Go to the expected screen
            Screen.List -> {
                // The list starts the main graph and passes no arguments.
                navController.setGraph(
                    SubscriptionNavigationIds.subscription_main_navigation_graph
                )
            }
            // Start the details graph
            is Screen.SubscriptionDetails -> {
                // The details graph gets the id and bottom card flag from Screen, packed as a
                // Bundle by SubscriptionDetailsArgs.
                navController.setGraph(
                    SubscriptionNavigationIds
                        .subscription_details_navigation_graph,
                    SubscriptionDetailsArgs(
                        screen.subscriptionId,
                        screen.shouldShowBottomCard
                    ).toBundle()
                )
            }
        }
    }

    /**
     * Refers to a certain initial starting screen
     */
    @Parcelize
    public sealed class Screen : Parcelable {
        /**
         * Start at the subscription list
         */
        @Parcelize
        public data object List : Screen()
        /**
         * Start at a particular subscription details screen
         */
        @Parcelize
        public data class SubscriptionDetails(
            val subscriptionId: String,
            val shouldShowBottomCard: Boolean
        ) : Screen()
    }

}
