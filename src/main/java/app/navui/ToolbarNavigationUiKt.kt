/*
 * Extension form of ToolbarNavigationUi.setup with the toolbar as receiver, for calls such as
 * toolbar.setupWithNavController(controller, config).
 */
package app.navui

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController

fun Toolbar.setupWithNavController(
    navController: NavController,
    configuration: AppBarConfiguration
) {
    ToolbarNavigationUi.setup(this, navController, configuration)
}
