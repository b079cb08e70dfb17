package pushtoken

import h4.d_2
import h4.f_2
import j4.a_2
import ru.h_2
import ru.x_2
import yu.j_2

class PushTokenSyncStore(private val rxPrefDataStore: a_2<d_2>) {

    fun observeTokenSynced(): h_2<Boolean> {
        // A missing key reads as true, so a fresh install counts as already synced.
        return rxPrefDataStore.b().S { it.b(key) ?: true }
    }

    fun setTokenSynced(tokenSynced: Boolean): x_2<d_2> {
        // The write is applied through the data store mapper, which returns the updated
        // preferences.
        return rxPrefDataStore.c(SetTokenSyncedMapper(tokenSynced))
    }

    class SetTokenSyncedMapper(private val tokenSynced: Boolean) : j_2<d_2, x_2<d_2>> {
        override fun apply(it: d_2): x_2<d_2> {
            // Copies the current preferences into a mutable set and writes the flag inside the
            // deferred call.
            return x_2.u { it.c().apply { j(key, tokenSynced) } }
        }
    }

    companion object {

        /**
         * Built lazily once and shared by every store instance.
         */
        private val key: d_2.a_2<Boolean> by lazy {
            f_2.a("token_synced")
        }
    }
}
