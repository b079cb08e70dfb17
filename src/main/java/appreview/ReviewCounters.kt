/*
 * Stores two Int counters, successful checkouts and dismissals, in the given SharedPreferences
 * under the keys successfulCount and dismissalCount, each defaulting to 0 when unset.
 */
package appreview

import android.content.SharedPreferences
import app.preferences.PreferenceDelegates

/**
 * Gestisce la persistenza dei contatori di recensione.
 * Utilizza SharedPreferences tramite delegati di preferenze.
 */
class ReviewCounters(sharedPreferences: SharedPreferences) {

  companion object {
    /**
     * Indices 0 and 1 here must match the references passed by the accessors below.
     */
    private val propertyDelegates = arrayOf(
      ReviewCounters::successfulCheckoutCount,
      ReviewCounters::dismissalCount,
    )
  }

  /**
   * Both preferences live in one file, so their keys must stay distinct.
   */
  private val successfulCheckoutPref =
    PreferenceDelegates.createIntPreference("successfulCount", sharedPreferences, 0)
  private val dismissalPref =
    PreferenceDelegates.createIntPreference("dismissalCount", sharedPreferences, 0)

  var successfulCheckoutCount: Int
    get() = successfulCheckoutPref.getValue(this, propertyDelegates[0])
    set(value) = successfulCheckoutPref.setValue(this, propertyDelegates[0], value)

  var dismissalCount: Int
    get() = dismissalPref.getValue(this, propertyDelegates[1])
    set(value) = dismissalPref.setValue(this, propertyDelegates[1], value)
}
