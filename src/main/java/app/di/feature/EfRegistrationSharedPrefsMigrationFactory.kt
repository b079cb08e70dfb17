/*
 * Builds two DataStore migrations out of the "registration_prefs" SharedPreferences file.
 * registrationDataStore copies three plain keys into a Preferences DataStore.
 * oldPrefsToProcessJsonDataStoreSplitMigration reads the JSON-encoded process state key, parses it
 * with the Gson from MigrationDependencies and wraps the result in Optional. The two migrations
 * list disjoint keys of the same file, so each of the four keys is handled by exactly one of them.
 */
package app.di.feature

import android.content.Context
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.migrations.SharedPreferencesView
import app.extensions.Optional
import app.prefs.migration.MigrationDependencies
import app.provide.services.RegistrationProcessState
import com.google.gson.reflect.TypeToken

class EfRegistrationSharedPrefsMigrationFactory(
    private val context: Context,
    private val migrationFactory: MigrationDependencies
) {
    /**
     * This is a getter, so every read builds a new migration object; only the three listed keys
     * are copied.
     */
    val registrationDataStore
        get() = androidx.datastore.preferences.SharedPreferencesMigration(
            context,
            REGISTRATION_PREFS,
            setOf("key:state", "key:phone_number", "key:registrationName")
        )

    /**
     * The current DataStore value passed to migrate is ignored; the result is either the parsed
     * state wrapped in Some or defaultValue.
     */
    fun oldPrefsToProcessJsonDataStoreSplitMigration(defaultValue: Optional<RegistrationProcessState>) =
        with(migrationFactory) {
            SharedPreferencesMigration<Optional<RegistrationProcessState>>(
                context = migrationFactory.context,
                sharedPreferencesName = REGISTRATION_PREFS,
                keysToMigrate = setOf("key:registrationProcessState"),
                migrate = { preferences: SharedPreferencesView, _: Optional<RegistrationProcessState> ->
                    runCatching {
                        // A missing or blank value skips Gson and yields defaultValue. JSON that
                        // Gson parses to null also falls through to defaultValue.
                        preferences.getString("key:registrationProcessState", null)
                            ?.takeUnless(String::isBlank)
                            ?.let { gson.fromJson<RegistrationProcessState?>(it, ProcessStateTypeToken().type) }
                            ?.let { Optional.Some(it) }
                            ?: defaultValue
                    }.getOrElse {
                        // Any exception from parsing is logged as a warning and swallowed, so a
                        // corrupt stored value becomes defaultValue instead of propagating out of
                        // the migration.
                        errorTracker.warning("Error occurred while migrating $REGISTRATION_PREFS pref", it)
                        defaultValue
                    }
                }
            )
        }

    /**
     * Subclassing TypeToken keeps the generic type available to Gson at runtime.
     */
    private class ProcessStateTypeToken : TypeToken<RegistrationProcessState>()

    companion object {
        private const val REGISTRATION_PREFS = "registration_prefs"
    }
}
