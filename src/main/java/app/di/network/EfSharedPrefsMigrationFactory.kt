/*
 * Builds DataStore migrations that read old SharedPreferences files and turn their stored JSON
 * into typed values with the shared Gson instance. Each factory method names one prefs file and
 * parses its keys inside the migrate lambda. That lambda ignores the DataStore's current value.
 * When data is missing, incomplete or fails to parse, it returns the caller's default value, and
 * it logs any thrown error through the shared error tracker.
 */
package app.di.network

import com.quavedor.data.profile.model.UserProfile
import com.quavedor.data.rental.model.CurrentActivity
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import app.configuration.ConfigWithTimestamp
import app.extensions.Optional
import androidx.datastore.migrations.SharedPreferencesMigration
import app.prefs.migration.MigrationDependencies

/**
 * Supplies the context, Gson and error tracker that all four migrations read; the class keeps no
 * other state.
 */
class EfSharedPrefsMigrationFactory(
    private val migrationFactory: MigrationDependencies
) {
    /**
     * The timestamp key decides whether anything is migrated, so stored JSON without a timestamp
     * still yields the default.
     */
    fun configurationMigration(
        defaultValue: Optional<ConfigWithTimestamp>
    ): SharedPreferencesMigration<Optional<ConfigWithTimestamp>> {
        return SharedPreferencesMigration(
            migrationFactory.context,
            "configuration"
        ) { prefs, _ ->
            try {
                val gson = migrationFactory.gson
                val timestamp = prefs.getLong("key:configuration_timestamp", -1L)
                // A missing key reads as -1, and a stored -1 is treated the same way.
                if (timestamp == -1L) {
                    return@SharedPreferencesMigration defaultValue
                }
                val json = prefs.getString("key:configuration")
                // A missing JSON string, or a parse that produces null, leaves jsonElement null
                // and leads to the default below.
                val jsonElement = json?.let {
                    gson.fromJson<JsonObject>(
                        it,
                        object : TypeToken<JsonObject>() {}.type
                    )
                }
                if (jsonElement != null) {
                    // For example, timestamp 1000 with JSON {"a":1} becomes
                    // Some(ConfigWithTimestamp(1000, {"a":1})).
                    Optional.Some(ConfigWithTimestamp(timestamp, jsonElement))
                } else {
                    defaultValue
                }
            } catch (throwable: Throwable) {
                // Any Throwable, malformed JSON included, is logged and replaced by the default,
                // so the failure stays inside this migration.
                migrationFactory.errorTracker.logError(
                    "Error occurred while migrating configuration pref",
                    throwable
                )
                defaultValue
            }
        }
    }

    /**
     * The stored JSON holds a "measure" number beside an "activity" object, and only the activity
     * object, enriched with that number, is deserialized.
     */
    fun currentActivityMigration(
        defaultValue: CurrentActivity
    ): SharedPreferencesMigration<CurrentActivity> {
        return SharedPreferencesMigration(
            migrationFactory.context,
            "activity"
        ) { prefs, _ ->
            try {
                val gson = migrationFactory.gson
                val json = prefs.getString("key:current_activity")
                    ?.takeUnless { it.isBlank() }
                    ?: return@SharedPreferencesMigration defaultValue

                val jsonObject = gson.fromJson<JsonObject>(
                    json,
                    object : TypeToken<JsonObject>() {}.type
                )
                // A missing "measure" key throws here, which the catch turns into the default.
                val measure = jsonObject.get("measure").asLong
                // A measure of zero is treated as no current activity.
                if (measure == 0L) {
                    return@SharedPreferencesMigration defaultValue
                }

                val activity = jsonObject.getAsJsonObject("activity")
                // When both entries exist, reservation wins; with neither, the default is
                // returned.
                val timedActivityKey = when {
                    activity.has("reservation") -> "reservation"
                    activity.has("rental") -> "rental"
                    else -> null
                } ?: return@SharedPreferencesMigration defaultValue

                // The stored measure time moves into the reservation or rental entry.
                val timedActivity = activity.get(timedActivityKey).asJsonObject
                // This edits the parsed tree in place, so the activity passed to fromJson below
                // already carries it; for example, {"measure":42,"activity":{"rental":{}}} gives a
                // rental with "measure_time":42.
                timedActivity.addProperty("measure_time", measure)

                gson.fromJson<CurrentActivity>(
                    activity,
                    object : TypeToken<CurrentActivity>() {}.type
                )
            } catch (throwable: Throwable) {
                migrationFactory.errorTracker.logError(
                    "Error occurred while migrating activity pref",
                    throwable
                )
                defaultValue
            }
        }
    }

    fun hiddenVehicleModelsMigration(
        defaultValue: Set<@JvmSuppressWildcards Int>
    ): SharedPreferencesMigration<Set<@JvmSuppressWildcards Int>> {
        // A missing or blank "pref:hidden_vehicles" value yields the default.
        return SharedPreferencesMigration(
            migrationFactory.context,
            "vehicle_model"
        ) { prefs, _ ->
            try {
                val gson = migrationFactory.gson
                prefs.getString("pref:hidden_vehicles", null)
                    ?.takeUnless { it.isBlank() }
                    ?.let {
                        // For example, "[3,7]" parses to the set {3, 7}, and repeated ids collapse
                        // into one entry.
                        gson.fromJson<Set<Int>>(
                            it,
                            object : TypeToken<Set<Int>>() {}.type
                        )
                    }
                    ?: defaultValue
            } catch (throwable: Throwable) {
                migrationFactory.errorTracker.logError(
                    "Error occurred while migrating vehicle_model pref",
                    throwable
                )
                defaultValue
            }
        }
    }

    /**
     * A stored profile is kept only when both subscription fields came back non-null; otherwise
     * the default is used.
     */
    fun profileMigration(
        defaultValue: Optional<UserProfile>
    ): SharedPreferencesMigration<Optional<UserProfile>> {
        return SharedPreferencesMigration(
            migrationFactory.context,
            "profile_prefs"
        ) { prefs, _ ->
            try {
                val gson = migrationFactory.gson
                prefs.getString("key:profile", null)
                    ?.takeUnless { it.isBlank() }
                    ?.let {
                        gson.fromJson<UserProfile>(
                            it,
                            object : TypeToken<UserProfile>() {}.type
                        )
                    }
                    ?.takeIf {
                        // A profile parsed without either field is dropped here in favour of the
                        // default.
                        it.availableSubscriptionIds != null &&
                            it.currentSubscription != null
                    }
                    ?.let { Optional.Some(it) }
                    ?: defaultValue
            } catch (throwable: Throwable) {
                migrationFactory.errorTracker.logError(
                    "Error occurred while migrating profile_prefs pref",
                    throwable
                )
                defaultValue
            }
        }
    }
}
