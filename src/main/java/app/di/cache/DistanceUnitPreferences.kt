/*
 * A Dagger module that provides the DataStore holding the unit preference, built with a
 * SharedPreferencesMigration for the same file name.
 */
package app.di.cache

import android.content.Context
import app.prefs.migration.withSharedPreferencesMigration
import dagger.Module
import dagger.Provides
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.rxjava2.RxPreferenceDataStoreBuilder
import androidx.datastore.rxjava2.RxDataStore

@Module
object DistanceUnitPreferences {
    @Provides
    fun providePreferences(context: Context): RxDataStore<Preferences> {
        return RxPreferenceDataStoreBuilder(context, STORE_NAME)
            .withSharedPreferencesMigration(SharedPreferencesMigration(context, STORE_NAME))
            .build()
    }

    /**
     * Used both as the DataStore name and as the SharedPreferences file passed to the migration.
     */
    private const val STORE_NAME = "distance_unit_prefs"
}
