package navigation

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.TaskStackBuilder
import androidx.core.app.j_2
import androidx.fragment.app.Fragment
import androidx.navigation.d_2
import androidx.navigation.m_2
import app.extensions.findActivity
import j00.a_2
import app.navigation.resources.k_2
import y4.g_2

/**
 * Checks whether [x4.b_2.a] succeeds for this [Fragment], i.e. it raises no [IllegalStateException].
 */
fun Fragment.isFragmentAttached(): Boolean {
  // Any IllegalStateException from the lookup is treated as not attached; other exceptions still
  // propagate.
  return try {
    x4.b_2.a(this)
    true
  } catch (e: IllegalStateException) {
    false
  }
}

/**
 * Checks if this [d_2] has already a graph set.
 *
 * An [IllegalStateException] raised by [d_2.F] counts as no graph.
 */
fun d_2.hasGraph() = try {
  // Both a null result and an IllegalStateException count as having no graph.
  F() != null
} catch (e: IllegalStateException) {
  false
}

/**
 * Tries to route to [navDirection].
 *
 * The navigation only happens if the action id of [navDirection] can be found from the current
 * destination; otherwise a warning is logged.
 *
 * @param[navDirection] A [k_2] instance containing a destination in
 * the nav graph attached to this controller
 * @param[navOptions] Special options for this navigation operation
 */
fun d_2.navigateSafely(
    navDirection: k_2,
    navOptions: m_2?,
) {
  // The action id is looked up from the current destination, so a stale direction is skipped
  // instead of crashing.
  val graph = D()
  if (graph?.t(navDirection.actionId) != null) {
    T(navDirection, navOptions)
  } else {
    // Covers the case where two navigations fire quickly and the second action no longer belongs
    // to the current destination.
    a_2.a.c(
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
fun d_2.navigateSafelyDefault(navDirection: k_2) =
  this.navigateSafely(navDirection, v4.m_2.a(NavOptionsBlock::apply))

/**
 * Sets up this toolbar with [navController]; when navigating up falls back,
 * [onRootUpButtonFallback] is invoked.
 */
fun Toolbar.setupActionBar(
  navController: d_2,
  onRootUpButtonFallback: () -> Unit = {
    val activity = findActivity() ?: throw IllegalArgumentException("Required value was null.")
    if (activity.isTaskRoot) {
      // As task root there is no parent activity in the stack, so a new task stack is built from
      // the start intent.
      a_2.a.a("Was task root")
      // Throws if no start intent can be resolved for the activity.
      val appStartIntent = j_2.a(activity) ?: throw IllegalArgumentException("Required value was null.")
      TaskStackBuilder.k(activity)
        .f(appStartIntent)
        .s()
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
  val topLevelDestinations = y4.b_2.a_2(0).b {
    invokeFallback(onRootUpButtonFallback)
  }.a()
  g_2.a(this, navController, topLevelDestinations)
}

/**
 * Always returns true, so the toolbar setup treats the up action as handled.
 */
private fun invokeFallback(onRootUpButtonFallback: () -> Unit): Boolean {
  a_2.a.a("Fallback navigate up used")
  onRootUpButtonFallback()
  return true
}
