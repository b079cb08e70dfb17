/*
 * Wires a Toolbar to a NavController: setup registers the listener that keeps the toolbar in step
 * and sends navigation clicks to navigateUp.
 */
package app.navui

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController

object ToolbarNavigationUi {

    @JvmStatic
    fun setup(
        toolbar: Toolbar,
        navController: NavController,
        configuration: AppBarConfiguration
    ) {
        navController.addOnDestinationChangedListener(
            ToolbarNavListener(
                toolbar,
                configuration
            )
        )
        toolbar.setNavigationOnClickListener {
            navigateUp(navController, configuration)
        }
    }

    @JvmStatic
    fun navigateUp(
        navController: NavController,
        configuration: AppBarConfiguration
    ): Boolean {
        val openableLayout = configuration.openableLayout
        val currentDestination = navController.currentDestination
        // Tried in order: at a top level destination with a layout, the layout is opened;
        // otherwise the controller navigates up; failing that, the fallback listener decides. The
        // result is false when there is no fallback.
        return if (openableLayout != null &&
            currentDestination != null &&
            configuration.isTopLevelDestination(currentDestination)
        ) {
            openableLayout.open()
            true
        } else if (navController.navigateUp()) {
            true
        } else {
            configuration.fallbackOnNavigateUpListener?.onNavigateUp() == true
        }
    }
}
