package themechooser

import android.content.Context
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.rxjava3.RxPreferenceDataStoreBuilder
import androidx.datastore.rxjava3.RxDataStore
import prefs.withSharedPreferencesMigration

object ThemeChooserPrefsProvider {

  fun createThemePrefs(context: Context): RxDataStore<Preferences> {
    // Both use the same name, so values in that SharedPreferences file are moved into the
    // DataStore on first access.
    return withSharedPreferencesMigration(
      RxPreferenceDataStoreBuilder(context, name = "theme_chooser_prefs"),
      SharedPreferencesMigration(context, "theme_chooser_prefs")
    ).build()
  }
}
