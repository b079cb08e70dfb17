/*
 * Theme options offered to the user, each linking a label resource to an AppCompat night-mode
 * constant.
 */
package themechooser

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate

enum class ThemeChoice(
  @get:StringRes val stringRes: Int
) {
  SYSTEM(stringRes = R.string.theme_chooser__option_system),
  LIGHT(stringRes = R.string.theme_chooser__option_light),
  NIGHT(stringRes = R.string.theme_chooser__option_night);

  internal fun toThemeOption(): Int {
    return when (this) {
      SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
      LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
      NIGHT -> AppCompatDelegate.MODE_NIGHT_YES
    }
  }

  companion object {
    /**
     * Labels come in declaration order, so a list index equals the ordinal; the dialog relies on
     * this to map a clicked position back to an entry.
     */
    internal fun getOptionLabels(context: Context): List<String> {
      return ThemeChoice.entries
        .map(ThemeChoice::stringRes)
        .map(context::getString)
    }
  }
}
