package navigation

import androidx.navigation.NavDirections
import androidx.navigation.NavController

/**
 * Routes to [directions] (the failed-invoice screen) without animation options; an action unknown
 * to the current destination is logged, not thrown (see [navigateSafely]).
 */
fun NavController.navigateError(directions: NavDirections) = navigateSafely(directions, null)
