package app.prefs.migration

import androidx.datastore.core.DataMigration
import androidx.datastore.migrations.SharedPreferencesMigration
import com.quavedor.common.error.ErrorTracker

/**
 * Wrapper for a [SharedPreferencesMigration], to be used with [withSharedPreferencesMigration].
 *
 * A failure during cleanup is reported to the [ErrorTracker] instead of being thrown.
 * Checking and migrating are delegated to the wrapped migration unchanged.
 */
internal class SafeSharedPreferencesMigration<T>(
    private val wrappedDataMigration: SharedPreferencesMigration<T>,
    private val errorTracker: ErrorTracker,
) : DataMigration<T> {

    /**
     * Only Exception is caught, so Errors still propagate; a cleanup failure is logged and the
     * migration is treated as finished rather than failing the DataStore read.
     */
    override suspend fun cleanUp() {
        try {
            wrappedDataMigration.cleanUp()
        } catch (e: Exception) {
            errorTracker.warning("Cleanup in migration failed", e)
        }
    }

    /**
     * Delegated unchanged, so whether and how data migrates is exactly the wrapped migration's
     * behaviour.
     */
    override suspend fun shouldMigrate(data: T): Boolean {
        return wrappedDataMigration.shouldMigrate(data)
    }

    override suspend fun migrate(data: T): T {
        return wrappedDataMigration.migrate(data)
    }
}
