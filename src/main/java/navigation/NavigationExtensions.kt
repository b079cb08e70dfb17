package navigation

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.TaskStackBuilder
import androidx.core.app.NavUtils
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.navigation.ui.AppBarConfiguration
import app.extensions.findActivity
import timber.log.Timber
import androidx.navigation.NavDirections
import androidx.navigation.ui.NavigationUI

/**
 * Checks whether [NavHostFragment.findNavController] succeeds for this [Fragment], i.e. it raises no [IllegalStateException].
 */
fun Fragment.isFragmentAttached(): Boolean {
  // Any IllegalStateException from the lookup is treated as not attached; other exceptions still
  // propagate.
  return try {
    NavHostFragment.findNavController(this)
    true
  } catch (e: IllegalStateException) {
    false
  }
}

/**
 * Checks if this [NavController] has already a graph set.
 *
 * An [IllegalStateException] raised by [NavController.graph] counts as no graph.
 */
fun NavController.hasGraph() = try {
  // Both a null result and an IllegalStateException count as having no graph.
  graph != null
} catch (e: IllegalStateException) {
  false
}

/**
 * Tries to route to [navDirection].
 *
 * The navigation only happens if the action id of [navDirection] can be found from the current
 * destination; otherwise a warning is logged.
 *
 * @param[navDirection] A [NavDirections] instance containing a destination in
 * the nav graph attached to this controller
 * @param[navOptions] Special options for this navigation operation
 */
fun NavController.navigateSafely(
    navDirection: NavDirections,
    navOptions: NavOptions?,
) {
  // The action id is looked up from the current destination, so a stale direction is skipped
  // instead of crashing.
  val graph = currentDestination
  if (graph?.getAction(navDirection.actionId) != null) {
    navigate(navDirection, navOptions)
  } else {
    // Covers the case where two navigations fire quickly and the second action no longer belongs
    // to the current destination.
    Timber.e(
        ("Navigation destination for: $navDirection is unknown to this nav controller.\n" +
            "                |This could have happened because the action doesn't belong anymore to current destination.\n" +
            "                |This is expected warning in case of fast consecutive navigate invocations: https://issuetracker.google.com/issues/118975714").trimMargin(),
    )
  }
}

/**
 * Same as [navigateSafely] but uses the default navigation animations.
 *
 * @see [navigateSafely]
 */
fun NavController.navigateSafelyDefault(navDirection: NavDirections) =
  this.navigateSafely(navDirection, navOptions(NavOptionsBlock::apply))

/**
 * Sets up this toolbar with [navController]; when navigating up falls back,
 * [onRootUpButtonFallback] is invoked.
 */
fun Toolbar.setupActionBar(
  navController: NavController,
  onRootUpButtonFallback: () -> Unit = {
    val activity = findActivity() ?: throw IllegalArgumentException("Required value was null.")
    if (activity.isTaskRoot) {
      // As task root there is no parent activity in the stack, so a new task stack is built from
      // the start intent.
      Timber.d("Was task root")
      // Throws if no start intent can be resolved for the activity.
      val appStartIntent = NavUtils.getParentActivityIntent(activity) ?: throw IllegalArgumentException("Required value was null.")
      TaskStackBuilder.create(activity)
        .addNextIntentWithParentStack(appStartIntent)
        .startActivities()
    } else {
      // AppCompat activities get the support variant of navigate up.
      if (activity is AppCompatActivity) {
        activity.onSupportNavigateUp()
      } else {
        activity.onNavigateUp()
      }
    }
  },
) {
  // Zero top-level destination ids, so only the fallback decides what happens at the root.
  val topLevelDestinations = AppBarConfiguration.Builder().setFallbackOnNavigateUpListener {
    invokeFallback(onRootUpButtonFallback)
  }.build()
  NavigationUI.setupWithNavController(this, navController, topLevelDestinations)
}

/**
 * Always returns true, so the toolbar setup treats the up action as handled.
 */
private fun invokeFallback(onRootUpButtonFallback: () -> Unit): Boolean {
  Timber.d("Fallback navigate up used")
  onRootUpButtonFallback()
  return true
}
