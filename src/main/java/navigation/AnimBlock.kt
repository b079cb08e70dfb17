package navigation

import app.navigation.resources.c_2
import y4.e_2

internal object AnimBlock {
  fun applyDefaultAnim(anim: c_2) {
    // Sets the enter, exit, pop enter and pop exit animations, in that order.
    anim.e(e_2.nav_default_enter_anim)
    anim.f(e_2.nav_default_exit_anim)
    anim.g(e_2.nav_default_pop_enter_anim)
    anim.h(e_2.nav_default_pop_exit_anim)
  }
}
