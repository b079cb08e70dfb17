package app.datastore

import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.rxjava2.RxPreferenceDataStoreBuilder

/** The builder, with the migration that carries an older store's values into the new one. */
fun withMigration(
    builder: RxPreferenceDataStoreBuilder,
    migration: DataMigration<Preferences>
): RxPreferenceDataStoreBuilder = builder.addDataMigration(migration)
