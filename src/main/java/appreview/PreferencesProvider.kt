/*
 * Returns the app-private SharedPreferences named app_review_prefs; every call opens that same
 * file.
 */
package appreview

import android.content.Context
import android.content.SharedPreferences

internal object PreferencesProvider {
  fun preferencesFrom(context: Context): SharedPreferences {
    return context.getSharedPreferences(
      "app_review_prefs",
      Context.MODE_PRIVATE,
    )
  }
}
