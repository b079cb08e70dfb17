// Stand-in for androidx.datastore:datastore-preferences-rxjava2 (not served here): the builder of a
// preferences RxDataStore, over the real preferences DataStore, in the library's file place.
package androidx.datastore.preferences.rxjava2

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.datastore.rxjava2.RxDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class RxPreferenceDataStoreBuilder(private val context: Context, private val name: String) {
    private val migrations = mutableListOf<DataMigration<Preferences>>()

    fun addDataMigration(migration: DataMigration<Preferences>): RxPreferenceDataStoreBuilder =
        apply { migrations.add(migration) }

    fun build(): RxDataStore<Preferences> = RxDataStore(
        PreferenceDataStoreFactory.create(
            null, migrations.toList(), CoroutineScope(Dispatchers.IO + SupervisorJob())
        ) { context.preferencesDataStoreFile(name) }
    )
}
