/*
 * Builds the app's persisted stores. Each JSON store comes from
 * RxVersionedJsonStore.Factory.create with an anonymous TypeToken that keeps its generic type at
 * runtime, a name, a default value, a SharedPreferences migration or null, and a list of
 * JsonStreamSink rewrites. The two preference DataStores are built with a
 * SharedPreferencesMigration from a file of the same name, so existing values carry over. Only the
 * activity store supplies sinks; each takes the JSON object, overwrites some nested fields and
 * returns it.
 */
package app.di.network

import android.content.Context
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import com.quavedor.data.profile.model.UserProfile
import com.quavedor.data.rental.model.CurrentActivity
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import app.api.JsonStreamSink
import app.api.RxVersionedJsonStore
import app.configuration.ConfigWithTimestamp
import app.datastore.withMigration
import app.extensions.Optional
import app.payment.viewmodel.Fleet
import androidx.datastore.preferences.rxjava2.RxPreferenceDataStoreBuilder
import androidx.datastore.rxjava2.RxDataStore

object AppStorage {
    fun profileStore(
        factory: RxVersionedJsonStore.Factory,
        migrationFactory: SharedPrefsDelegates
    ): RxVersionedJsonStore<Optional<UserProfile>> {
        return factory.create<Optional<UserProfile>>(
            object : TypeToken<Optional<UserProfile>>() {},
            "profile",
            Optional.None,
            migrationFactory.profilePref(Optional.None),
            emptyList()
        )
    }

    fun configurationStore(
        factory: RxVersionedJsonStore.Factory,
        migrationFactory: SharedPrefsDelegates
    ): RxVersionedJsonStore<Optional<ConfigWithTimestamp>> {
        return factory.create<Optional<ConfigWithTimestamp>>(
            object : TypeToken<Optional<ConfigWithTimestamp>>() {},
            "configuration",
            Optional.None,
            migrationFactory.configurationPref(Optional.None),
            emptyList()
        )
    }

    fun activityStore(
        factory: RxVersionedJsonStore.Factory,
        migrationFactory: SharedPrefsDelegates
    ): RxVersionedJsonStore<CurrentActivity> {
        // The list holds the two private sink objects below plus an inline one for
        // allowed_vehicle_actions.
        return factory.create(
            object : TypeToken<CurrentActivity>() {},
            "activity",
            CurrentActivity.None,
            migrationFactory.activityPref(CurrentActivity.None),
            listOf(
                RemoveFleetIdSink,
                RemoveReservationContractSink,
                object : JsonStreamSink {
                    // Each present reservation or rental object gets an empty
                    // allowed_vehicle_actions array; Gson's add replaces any existing member of
                    // that name.
                    override suspend fun write(element: JsonElement): JsonElement {
                        // asJsonObject throws IllegalStateException when the element is not a JSON
                        // object; a missing member makes getAsJsonObject return null, which the
                        // safe calls skip.
                        val obj = element.asJsonObject
                        obj.getAsJsonObject("reservation")?.add("allowed_vehicle_actions", JsonArray())
                        obj.getAsJsonObject("rental")?.add("allowed_vehicle_actions", JsonArray())
                        // The element is mutated in place and returned as the same instance.
                        return element
                    }
                }
            )
        )
    }

    /**
     * Passes null for the migration and no sinks; starts as an empty map.
     */
    fun systemFleetsStore(factory: RxVersionedJsonStore.Factory): RxVersionedJsonStore<Map<String, List<Fleet>>> {
        return factory.create(
            object : TypeToken<Map<String, List<Fleet>>>() {},
            "systemFleets",
            emptyMap(),
            null,
            emptyList()
        )
    }

    /**
     * Same shape as systemFleetsStore, starting at Optional.None.
     */
    fun lastBrowsedStore(factory: RxVersionedJsonStore.Factory): RxVersionedJsonStore<Optional<SystemFleet>> {
        return factory.create(
            object : TypeToken<Optional<SystemFleet>>() {},
            "lastBrowsed",
            Optional.None,
            null,
            emptyList()
        )
    }

    fun hiddenVehicleModelsStore(
        factory: RxVersionedJsonStore.Factory, migrationFactory: SharedPrefsDelegates
    ): RxVersionedJsonStore<Set<Int>> {
        // Starts as an empty set and migrates from hiddenVehicleModelsPref.
        return factory.create(
            object : TypeToken<Set<Int>>() {},
            "hidden_vehicle_models",
            emptySet(),
            migrationFactory.hiddenVehicleModelsPref(emptySet()),
            emptyList()
        )
    }

    fun providePromoCodePrefs(context: Context): RxDataStore<Preferences> {
        return withMigration(
            RxPreferenceDataStoreBuilder(context, "promo_code_prefs"),
            SharedPreferencesMigration(context, "promo_code_prefs")
        ).build()
    }

    fun provideFirebaseTokenSyncPrefs(context: Context): RxDataStore<Preferences> {
        return withMigration(
            RxPreferenceDataStoreBuilder(context, "firebase_token_sync_prefs"),
            SharedPreferencesMigration(context, "firebase_token_sync_prefs")
        ).build()
    }
}

/**
 * Writes the string "unknown" into vehicle.fleet_id under rental and under reservation; a missing
 * object at either level skips that branch.
 */
private object RemoveFleetIdSink : JsonStreamSink {
    override suspend fun write(element: JsonElement): JsonElement {
        val obj = element.asJsonObject
        val rental = obj.getAsJsonObject("rental")
        rental?.getAsJsonObject("vehicle")?.addProperty("fleet_id", "unknown")
        val reservation = obj.getAsJsonObject("reservation")
        reservation?.getAsJsonObject("vehicle")?.addProperty("fleet_id", "unknown")
        // Returns obj, which is the same instance as element.
        return obj
    }
}

/**
 * Overwrites offer_contracts with an empty array in whichever of reservation and rental are
 * present.
 */
private object RemoveReservationContractSink : JsonStreamSink {
    override suspend fun write(element: JsonElement): JsonElement {
        val obj = element.asJsonObject
        obj.getAsJsonObject("reservation")?.also { it.add("offer_contracts", JsonArray()) }
        obj.getAsJsonObject("rental")?.also { it.add("offer_contracts", JsonArray()) }
        return element
    }
}
