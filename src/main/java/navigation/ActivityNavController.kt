package navigation

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The NavController of the NavHostFragment with the given id in this activity's layout (looked up
 * through the fragment manager, which also works for a FragmentContainerView right after
 * setContentView).
 */
fun FragmentActivity.navController(@IdRes navHostId: Int): NavController =
    (supportFragmentManager.findFragmentById(navHostId) as NavHostFragment).navController
