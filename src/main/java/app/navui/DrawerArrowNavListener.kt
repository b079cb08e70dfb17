/*
 * Updates an app bar's title and navigation icon whenever the navigation destination changes,
 * leaving the drawing to subclasses through setTitle and setNavigationIcon. Top level destinations
 * get no icon, or a drawer toggle when an openable layout is configured; all others get an up
 * arrow. One DrawerArrowDrawable is reused and animated between the two shapes, and the running
 * animator is kept so a later change can cancel it.
 */
package app.navui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.ui.R
import androidx.customview.widget.Openable
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.navigation.FloatingWindow
import java.lang.ref.WeakReference

internal abstract class DrawerArrowNavListener(
    private val context: Context,
    private val configuration: AppBarConfiguration
) : NavController.OnDestinationChangedListener {

    /**
     * Weak so this listener does not keep the layout alive; null means no layout was configured,
     * unlike a reference whose layout has been collected.
     */
    private val configurationRef: WeakReference<Openable>?
    private var drawerArrowDrawable: DrawerArrowDrawable? = null
    private var arrowAnimator: ValueAnimator? = null

    init {
        configurationRef =
            configuration.openableLayout?.let { WeakReference(it) }
    }

    protected abstract fun setTitle(title: CharSequence?)
    protected abstract fun setNavigationIcon(icon: Drawable?, contentDescription: Int)

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Dialogs and other floating destinations sit over the previous screen, so the bar keeps
        // that screen's title and icon.
        if (destination is FloatingWindow) {
            return
        }
        val openableLayout = configurationRef?.get()
        // A reference that exists but returns null means the configured layout was collected, so
        // the listener unregisters itself and stops.
        if (configurationRef != null && openableLayout == null) {
            // The openable layout is gone and our listener should be removed.
            controller.removeOnDestinationChangedListener(this)
            return
        }
        destination.fillInLabel(context, arguments)?.let { title -> setTitle(title) }
        val isTopLevelDestination = configuration.isTopLevelDestination(destination)
        // No layout at top level gives no icon; a layout at top level gives the drawer toggle; any
        // other destination gets the up arrow.
        if (openableLayout == null && isTopLevelDestination) {
            setNavigationIcon(icon = null, contentDescription = 0)
        } else {
            animateArrow(openableLayout != null && isTopLevelDestination)
        }
    }

    private fun animateArrow(drawToggle: Boolean) {
        // The pair's second value tells whether the drawable already existed; on the first call a
        // new one is created and stored for reuse.
        val result = drawerArrowDrawable
            ?.let { icon ->
                icon to true
            }
            ?: (DrawerArrowDrawable(context).also { icon ->
                drawerArrowDrawable = icon
            } to false)
        val (icon, isExisting) = result
        val contentDescription = if (drawToggle) {
            R.string.nav_app_bar_open_drawer_description
        } else {
            R.string.nav_app_bar_navigate_up_description
        }
        setNavigationIcon(icon, contentDescription)
        val rotation: Float
        // DrawerArrowDrawable progress 0 draws the drawer icon and 1 draws the arrow.
        if (drawToggle) {
            rotation = 0f
        } else {
            rotation = 1f
        }
        // A new drawable snaps to its state without animation; an existing one animates from its
        // current progress, such as from 1 to 0 when returning to a top level destination.
        if (isExisting) {
            val previousDegree = icon.progress
            // Cancelled first so two animators never drive the same progress property at once.
            arrowAnimator?.cancel()
            arrowAnimator = ObjectAnimator.ofFloat(icon, "progress", previousDegree, rotation)
                .also { animator -> animator.start() }
        } else {
            icon.setProgress(rotation)
        }
    }
}
