/*
 * Fills an AnimBuilder with the Navigation UI library's default enter, exit, pop-enter and
 * pop-exit animations.
 */
package navigation

import androidx.navigation.AnimBuilder
import androidx.navigation.ui.R

internal object AnimBlock {
  fun applyDefaultAnim(anim: AnimBuilder) {
    anim.enter = R.anim.nav_default_enter_anim
    anim.exit = R.anim.nav_default_exit_anim
    anim.popEnter = R.anim.nav_default_pop_enter_anim
    anim.popExit = R.anim.nav_default_pop_exit_anim
  }
}
