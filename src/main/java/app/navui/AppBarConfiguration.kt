/*
 * Holds the app bar settings that the toolbar navigation helpers read: which destination ids count
 * as top level, an optional openable layout and a fallback for up navigation. Instances are made
 * only through Builder, which collects the ids. isTopLevelDestination then decides whether a
 * destination gets the drawer toggle or no icon instead of the up arrow.
 */
package app.navui

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.customview.widget.Openable

/**
 * App bar configuration.
 */
class AppBarConfiguration private constructor(topLevelDestinationIds: Set<Int>,
                                              openableLayout: Openable?,
                                              fallbackOnNavigateUpListener: OnNavigateUpListener?) {

    /**
     * Returns true when it handled up navigation; ToolbarNavigationUi.navigateUp asks it only
     * after NavController.navigateUp returns false.
     */
    interface OnNavigateUpListener {
        fun onNavigateUp(): Boolean
    }

    private val topLevelDestinationIds: Set<Int>
    val openableLayout: Openable?
    val fallbackOnNavigateUpListener: OnNavigateUpListener?

    /**
     * Check destination is top level or not.
     */
    fun isTopLevelDestination(destination: NavDestination): Boolean {
        // Walks from the destination up through its parent graphs. With top level ids {1} and
        // graph 1 starting at destination 5, destination 5 matches at graph 1 and gives true.
        // Destination 6 in the same graph does not, because 6 is not the start. A plain
        // destination whose own id is listed matches at once.
        for (ancestor in destination.hierarchy) {
            if (topLevelDestinationIds.contains(ancestor.id) &&
                (ancestor !is NavGraph || destination.id == ancestor.findStartDestination().id)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * App bar builder class.
     */
    class Builder {
        /**
         * A HashSet, so repeated ids passed to the constructor collapse to one.
         */
        private val topLevelDestinationIds: MutableSet<Int> = HashSet()
        private var openableLayout: Openable? = null
        private var fallbackOnNavigateUpListener: OnNavigateUpListener? = null

        /**
         * Builds an [AppBarConfiguration].
         */
        fun build(): AppBarConfiguration = AppBarConfiguration(
            topLevelDestinationIds,
            openableLayout,
            fallbackOnNavigateUpListener
        )

        /**
         * Sets the listener that is asked to handle navigating up
         * when [androidx.navigation.NavController.navigateUp] does not navigate.
         */
        fun setFallbackOnNavigateUpListener(fallbackOnNavigateUpListener: OnNavigateUpListener?): Builder {
            this.fallbackOnNavigateUpListener = fallbackOnNavigateUpListener
            return this
        }

        /**
         * Creates a builder with the given top level destination ids.
         */
        constructor(vararg topLevelDestinationIds: Int) {
            for (topLevelDestinationId in topLevelDestinationIds) {
                this.topLevelDestinationIds.add(topLevelDestinationId)
            }
        }
    }

    init {
        this.topLevelDestinationIds = topLevelDestinationIds
        this.openableLayout = openableLayout
        this.fallbackOnNavigateUpListener = fallbackOnNavigateUpListener
    }
}
