/*
 * Builds the RxJava preference DataStore for the theme chooser. The store copies in values from
 * the SharedPreferences file with the same name the first time it is read, so a choice saved there
 * is kept.
 */
package themechooser

import android.content.Context
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.rxjava2.RxPreferenceDataStoreBuilder
import androidx.datastore.rxjava2.RxDataStore
import app.prefs.migration.withSharedPreferencesMigration

object ThemeChooserPrefsProvider {

  fun createThemePrefs(context: Context): RxDataStore<Preferences> {
    return RxPreferenceDataStoreBuilder(context, name = "theme_chooser_prefs")
      .withSharedPreferencesMigration(SharedPreferencesMigration(context, "theme_chooser_prefs"))
      .build()
  }
}
