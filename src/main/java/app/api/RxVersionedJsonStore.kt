/*
 * Keeps one value of type T in an Android DataStore file as a Gson JSON tree paired with a schema
 * version number, and exposes it as RxJava streams. The Factory builds each store: it derives the
 * default data, reports and replaces corrupt files, and registers an optional shared-preferences
 * import followed by numbered JSON rewrite steps. Reads decode the stored tree back to T with the
 * same TypeToken, and writes encode T into a copy of the stored wrapper, so set and update keep
 * the version number unchanged.
 */
package app.api

import android.content.Context
import com.quavedor.common.error.ErrorTracker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import androidx.datastore.core.DataMigration
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.rxjava2.RxDataStore
import androidx.datastore.rxjava2.RxDataStoreBuilder
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import app.prefs.migration.SafeSharedPreferencesMigration
import app.prefs.migration.toSafeMigration
import androidx.datastore.migrations.SharedPreferencesMigration

/**
 * Only Factory.create can build an instance, so every store has its migrations and corruption
 * handling in place before use.
 */
class RxVersionedJsonStore<T : Any> private constructor(
    private val typeToken: TypeToken<T>,
    private val gson: Gson,
    private val dataStore: RxDataStore<VersionedJson<T>>,
) {
    class Factory(
        private val context: Context,
        private val errorTracker: ErrorTracker,
        private val gson: Gson,
    ) {
        fun <T : Any> create(
            typeToken: TypeToken<T>,
            filename: String,
            defaultValue: T,
            sharedPreferencesMigration: SharedPreferencesMigration<T>?,
            dataMigrations: List<JsonStreamSink>
        ): RxVersionedJsonStore<T> {
            // The default data is stamped with the latest version, so a fresh store needs no data migrations
            val defaultJson = VersionedJson<T>(
                version = dataMigrations.size,
                json = gson.toJsonTree(defaultValue, typeToken.type)
            )
            val dataStore = RxDataStoreBuilder(
                context,
                filename,
                GsonStreamSerializer(
                    defaultJson,
                    object : TypeToken<VersionedJson<T>>() {},
                    gson
                )
            )
                .setCorruptionHandler(
                    ReplaceFileCorruptionHandler {
                        // A corrupt file is reported with its filename and then replaced by the
                        // default data, which already carries the latest version number.
                        errorTracker.error("Corruption in $filename datastore", it)
                        defaultJson
                    }
                )
                .apply {
                    // The shared-preferences step is registered before the numbered steps, and it
                    // rewrites only the JSON, never the version field.
                    if (sharedPreferencesMigration != null) {
                        addDataMigration(
                            sharedPreferencesMigration
                                .toSafeMigration()
                                .toVersionedJsonMigration(
                                    typeToken = typeToken,
                                    defaultValue = defaultJson
                                )
                        )
                    }
                    // Step i in the list gets version i + 1: with three steps the versions are 1,
                    // 2 and 3, matching the default's version 3, and a file stored at version 1
                    // runs only steps 2 and 3.
                    dataMigrations.forEachIndexed { index, migration ->
                        addDataMigration(migration.toDataMigration(version = index + 1))
                    }
                }
                .build()

            return RxVersionedJsonStore(
                typeToken = typeToken,
                gson = gson,
                dataStore = dataStore
            )
        }

        /**
         * Adapts a shared-preferences migration to the wrapper by decoding the stored JSON to T,
         * letting the migration work on that value, and encoding its result back.
         */
        private inner class ToVersionedJsonMigration<T>(
            private val migration: SafeSharedPreferencesMigration<T>,
            private val typeToken: TypeToken<T>,
            private val defaultValue: VersionedJson<T>
        ) : DataMigration<VersionedJson<T>> {
            override suspend fun cleanUp() {
                migration.cleanUp()
            }

            // Shared preferences are only migrated while the store still holds its default data
            override suspend fun shouldMigrate(currentData: VersionedJson<T>): Boolean {
                // Data class equality compares both the version and the JSON tree structurally, so
                // any stored content that differs from the default skips the import.
                return if (currentData == defaultValue) {
                    val value = gson.fromJson<T>(currentData.json, typeToken.type)
                    migration.shouldMigrate(value)
                } else {
                    false
                }
            }

            override suspend fun migrate(currentData: VersionedJson<T>): VersionedJson<T> {
                val currentValue = gson.fromJson<T>(currentData.json, typeToken.type)
                val newData = migration.migrate(currentValue)
                val newJson = gson.toJsonTree(newData, typeToken.type)
                // The version is kept, so after the import the data still counts as the latest
                // version and no numbered step runs on it.
                return currentData.copy(json = newJson)
            }
        }

        private fun <T> SafeSharedPreferencesMigration<T>.toVersionedJsonMigration(
            typeToken: TypeToken<T>,
            defaultValue: VersionedJson<T>
        ) = ToVersionedJsonMigration(
            migration = this,
            typeToken = typeToken,
            defaultValue = defaultValue
        )

        /**
         * Runs one numbered rewrite step by handing the whole stored tree to the sink and stamping
         * the step's version on the tree it returns.
         */
        private inner class ToDataMigration<T>(
            private val sink: JsonStreamSink,
            private val version: Int
        ) : DataMigration<VersionedJson<T>> {
            override suspend fun cleanUp() {
                sink.flush()
            }

            override suspend fun shouldMigrate(currentData: VersionedJson<T>): Boolean {
                // Example: with stored version 1, the step for version 2 runs and the step for
                // version 1 does not, so a step never reruns on data that already has its version.
                return version > currentData.version
            }

            override suspend fun migrate(currentData: VersionedJson<T>): VersionedJson<T> {
                val json = sink.write(currentData.json)
                return currentData.copy(version = version, json = json)
            }
        }

        private fun <T> JsonStreamSink.toDataMigration(
            version: Int,
        ) = ToDataMigration<T>(this, version)
    }

    /**
     * Each emission of the DataStore data stream is decoded from its JSON tree into T.
     */
    fun observe(): Flowable<T> {
        return dataStore.data().map { gson.fromJson(it.json, typeToken.type) }
    }

    /**
     * Only the JSON tree is replaced and the stored version is kept; ignoreElement drops the
     * stored result, so the caller sees only completion.
     */
    fun set(new: T): Completable {
        return dataStore
            .updateDataAsync {
                Single.fromCallable {
                    it.copy(json = gson.toJsonTree(new, typeToken.type))
                }
            }
            .ignoreElement()
    }

    /**
     * block gets the current decoded value inside the DataStore update, and the returned Single
     * emits the value decoded again from the JSON that was stored.
     */
    fun update(block: (T) -> T): Single<T> {
        return dataStore
            .updateDataAsync {
                Single.fromCallable {
                    it.copy(
                        json = gson.toJsonTree(
                            block(gson.fromJson(it.json, typeToken.type)),
                            typeToken.type
                        )
                    )
                }
            }
            .map { gson.fromJson(it.json, typeToken.type) }
    }
}
