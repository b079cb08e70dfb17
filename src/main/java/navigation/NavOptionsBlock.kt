package navigation

import androidx.navigation.n_2

internal object NavOptionsBlock {
  fun apply(builder: n_2) {
    // Every navigation built this way uses the default enter, exit and pop animations.
    builder.a(AnimBlock::applyDefaultAnim)
  }
}
