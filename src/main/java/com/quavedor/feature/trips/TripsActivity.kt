/*
 * Hosts the trip screens. start packs a LaunchableScreens value and an optional parent Intent into
 * the launch extras. onCreate requires an active session, sets the layout, and then sets the
 * navigation graph: the list graph, or the details graph with the chosen trip as its start
 * arguments. A supplied parent Intent replaces the default up-navigation target.
 */
package com.quavedor.feature.trips

import android.content.Context
import android.content.Intent
import android.os.Bundle
import activity.ViewInjectedActivity
import androidx.navigation.findNavController
import androidx.navigation.navArgs
import com.quavedor.common.SessionGuard
import javax.inject.Inject
import resources.R
import trip.details.TripDetailsFragmentArgs
import trips.TripsActivityArgs

class TripsActivity :
    ViewInjectedActivity() {

    @Inject
    lateinit var sessionVerifier: SessionGuard

    /**
     * Despite the name, this holds navigation arguments read from the launch extras, not a view
     * model.
     */
    private val screensViewModel by navArgs<TripsActivityArgs>()

    companion object {
        fun start(
            context: Context,
            launchableScreens: LaunchableScreens = LaunchableScreens.Trips,
            intent: Intent? = null
        ) {
            context.startActivity(
                Intent(context, TripsActivity::class.java).apply {
                    putExtras(TripsActivityArgs(launchableScreens).toBundle())
                    // Stored even when null; parentIntent then reads back null.
                    putExtra("key:parent", intent)
                })
        }
    }

    /**
     * Read once on first use. If it is null, both parent-intent overrides fall back to the default
     * parent declared for the activity.
     */
    private val parentIntent by lazy {
        intent.getParcelableExtra<Intent?>("key:parent")
    }

    override fun getParentActivityIntent(): Intent? {
        return parentIntent ?: super.getParentActivityIntent()
    }

    override fun getSupportParentActivityIntent(): Intent? {
        return parentIntent ?: super.getSupportParentActivityIntent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The session check runs before the layout and graph are set.
        sessionVerifier.ensureActiveSession(this)
        setContentView(R.layout.activity_trips)

        // A missing screen argument opens the trip list.
        when (val screen = screensViewModel.screen ?: LaunchableScreens.Trips) {
            LaunchableScreens.Trips -> findNavController(R.id.navHostFragment).setGraph(
                R.xml.trips_navigation_graph
            )
            is LaunchableScreens.TripDetails -> findNavController(R.id.navHostFragment).setGraph(
                R.xml.trips_details_navigation_graph,
                TripDetailsFragmentArgs(screen.trip).toBundle()
            )
        }
    }
}
