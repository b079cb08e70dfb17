/*
 * Keeps one promo code in a preferences DataStore and exposes it as a stream of optional values.
 * Reading treats a missing or blank value as absent, so clearing writes an empty string instead of
 * removing the key. Each write copies the current preferences, changes that one key and returns a
 * Completable that ignores the saved snapshot.
 */
package app.benefit.di

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.rxjava2.RxDataStore
import app.extensions.Optional
import app.extensions.optionalOf
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

class PromoCodeRepository(
    private val rxPrefs: RxDataStore<Preferences>,
) {
    companion object {
        /**
         * Created on first use and shared by every instance.
         */
        private val promoCodeKey: Lazy<Preferences.Key<String>> = lazy { stringPreferencesKey("key:promo_code") }
    }

    // A missing or blank stored value counts as no promo code
    val promoCode: Flowable<Optional<String>> = rxPrefs.data()
        .map { prefs ->
            val value = prefs[promoCodeKey.value]
            optionalOf(if (value.isNullOrBlank()) null else value)
        }

    /**
     * Overwrites any earlier code; a blank argument later reads back as no code.
     */
    fun setPromoCode(promoCode: String): Completable {
        return rxPrefs.updateDataAsync { prefs ->
            Single.fromCallable<Preferences> {
                // Edits a mutable copy of the current snapshot, which is then returned as the new
                // preferences.
                prefs.toMutablePreferences().apply { this[promoCodeKey.value] = promoCode }
            }
        }.ignoreElement()
    }

    fun clearPromoCode(): Completable {
        return rxPrefs.updateDataAsync { prefs ->
            Single.fromCallable<Preferences> {
                prefs.toMutablePreferences().apply { this[promoCodeKey.value] = "" }
            }
        }.ignoreElement()
    }
}
