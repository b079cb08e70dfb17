/*
 * Stores the chosen theme as the enum name under one preference key. selectedOption streams the
 * stored choice and gives SYSTEM when nothing is saved. The getters block until they receive its
 * first value, and setOption blocks until the write completes.
 */
package themechooser

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.rxjava2.RxDataStore
import io.reactivex.Observable
import io.reactivex.Single

class ThemeChooserRepository(
  private val rxPrefs: RxDataStore<Preferences>
) {

  val selectedOption: Observable<ThemeChoice> = rxPrefs.data()
    .map { prefs ->
      prefs[getOptionKey()]?.let { ThemeChoice.valueOf(it) } ?: ThemeChoice.SYSTEM
    }
    .toObservable()

  fun getCurrentOption(): ThemeChoice = selectedOption.blockingFirst()

  fun getCurrentOptionValue(): Int = getCurrentOption().toThemeOption()

  fun setOption(option: ThemeChoice?) {
    rxPrefs.updateDataAsync {
      Single.fromCallable<Preferences> {
        it.toMutablePreferences().apply { set(getOptionKey(), option!!.name) }
      }
    }.blockingGet()
  }

  companion object {

    private val optionAdapter = lazy { stringPreferencesKey("theme_chooser_option") }

    private fun getOptionKey(): Preferences.Key<String> {
      return optionAdapter.value
    }
  }
}
