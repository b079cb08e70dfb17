package themechooser

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringKey
import androidx.datastore.rxjava3.RxDataStore
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class ThemeChooserRepository(
  private val rxPrefs: RxDataStore<Preferences>
) {

  /**
   * A missing key means SYSTEM. A stored name that matches no entry makes valueOf throw.
   */
  val selectedOption: Observable<ThemeChoice> = rxPrefs.data()
    .map { prefs ->
      prefs[getOptionKey()]?.let { ThemeChoice.valueOf(it) } ?: ThemeChoice.SYSTEM
    }
    .toObservable()

  /**
   * Blocks the caller until the first DataStore value arrives.
   */
  fun getCurrentOption(): ThemeChoice = selectedOption.blockingFirst()

  fun getCurrentOptionValue(): Int = getCurrentOption().toThemeOption()

  fun setOption(option: ThemeChoice?) {
    // option must be non-null despite the nullable type. The call blocks until the write
    // completes.
    rxPrefs.updateDataAsync {
      Single.fromCallable<Preferences> {
        it.toMutablePreferences().apply { set(getOptionKey(), option!!.name) }
      }
    }.blockingGet()
  }

  companion object {

    private val optionAdapter = lazy { stringKey("theme_chooser_option") }

    private fun getOptionKey(): Preferences.Key<String> {
      return optionAdapter.value
    }
  }
}
