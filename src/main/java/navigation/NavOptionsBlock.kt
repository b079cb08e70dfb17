/*
 * Configures NavOptions to use the default animations set by AnimBlock.
 */
package navigation

import androidx.navigation.NavOptionsBuilder

internal object NavOptionsBlock {
  fun apply(builder: NavOptionsBuilder) {
    builder.anim(AnimBlock::applyDefaultAnim)
  }
}
