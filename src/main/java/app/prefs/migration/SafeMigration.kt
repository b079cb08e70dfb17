/*
 * Helpers that wrap a SharedPreferencesMigration before it is registered on a DataStore builder,
 * so a failing cleanup is reported as a warning instead of thrown. withSharedPreferencesMigration
 * routes through toSafeMigration.
 */
package app.prefs.migration

import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.rxjava2.RxPreferenceDataStoreBuilder
import com.quavedor.common.error.ErrorTracker

/**
 * Adds [sharedPreferencesMigration] to this builder, wrapped in a [SafeSharedPreferencesMigration].
 */
internal fun RxPreferenceDataStoreBuilder.withSharedPreferencesMigration(
    sharedPreferencesMigration: SharedPreferencesMigration<Preferences>,
): RxPreferenceDataStoreBuilder {
    return addDataMigration(sharedPreferencesMigration.toSafeMigration())
}

/**
 * Generic over T, so it also wraps migrations that are not typed to Preferences. The tracker comes
 * from ErrorTracker.getLogger() rather than being passed in.
 */
internal fun <T> SharedPreferencesMigration<T>.toSafeMigration(): SafeSharedPreferencesMigration<T> {
    return SafeSharedPreferencesMigration(this, ErrorTracker.getLogger())
}
