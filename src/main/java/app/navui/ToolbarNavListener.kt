/*
 * Connects the drawer and arrow logic to an appcompat Toolbar held through a weak reference. Each
 * destination change first checks that the toolbar still exists and unregisters the listener if it
 * does not. Otherwise the base class works out the title and icon, which are written onto the
 * toolbar here.
 */
package app.navui

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import java.lang.ref.WeakReference
import androidx.transition.TransitionManager

internal class ToolbarNavListener(
    toolbar: Toolbar,
    configuration: AppBarConfiguration
) :
    DrawerArrowNavListener(toolbar.context, configuration) {

    private val toolbarRef: WeakReference<Toolbar> = WeakReference(toolbar)

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Checked before the base logic so nothing runs and no animator starts for a toolbar that
        // has been collected.
        if (toolbarRef.get() == null) {
            controller.removeOnDestinationChangedListener(this)
            return
        }
        super.onDestinationChanged(controller, destination, arguments)
    }

    override fun setNavigationIcon(icon: Drawable?, contentDescription: Int) {
        toolbarRef.get()?.let { toolbar ->
            val hasNavigationIcon = icon == null && toolbar.navigationIcon != null
            toolbar.navigationIcon = icon
            toolbar.setNavigationContentDescription(contentDescription)
            if (hasNavigationIcon) {
                TransitionManager.beginDelayedTransition(toolbar)
            }
        }
    }

    override fun setTitle(title: CharSequence?) {
        toolbarRef.get()?.let { toolbar ->
            toolbar.title = title
        }
    }
}
