/*
 * Keeps one boolean, token_synced, in an RxJava DataStore: observeTokenSynced streams it,
 * setTokenSynced writes it via an async update.
 */
package pushtoken

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.rxjava2.RxDataStore
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function

class PushTokenSyncStore(private val rxPrefDataStore: RxDataStore<Preferences>) {

    fun observeTokenSynced(): Flowable<Boolean> {
        // A missing key reads as true, so a fresh store reports the token as synced.
        return rxPrefDataStore.data().map { it[key] ?: true }
    }

    fun setTokenSynced(tokenSynced: Boolean): Single<Preferences> {
        return rxPrefDataStore.updateDataAsync(SetTokenSyncedMapper(tokenSynced))
    }

    class SetTokenSyncedMapper(private val tokenSynced: Boolean) : Function<Preferences, Single<Preferences>> {
        override fun apply(it: Preferences): Single<Preferences> {
            // Edits a mutable copy; the returned preferences become the store's new data.
            return Single.fromCallable { it.toMutablePreferences().apply { set(key, tokenSynced) } }
        }
    }

    companion object {

        private val key: Preferences.Key<Boolean> by lazy {
            booleanPreferencesKey("token_synced")
        }
    }
}
