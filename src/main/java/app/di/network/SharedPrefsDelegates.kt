/*
 * Wraps one EfSharedPrefsMigrationFactory and offers one method per store. Each method passes the
 * caller's default value to the factory's matching migration and returns that migration unchanged.
 * The factory is built once per instance from the dependencies given at construction, so all four
 * methods share it.
 */
package app.di.network

import androidx.datastore.migrations.SharedPreferencesMigration
import app.configuration.ConfigWithTimestamp
import app.extensions.Optional
import app.prefs.migration.MigrationDependencies
import com.quavedor.data.profile.model.UserProfile
import com.quavedor.data.rental.model.CurrentActivity

/**
 * The shared-preferences migrations AppStorage seeds its stores with (SessionHolderProvider builds it from the
 * migration dependencies); each is EfSharedPrefsMigrationFactory's migration of that store.
 */
class SharedPrefsDelegates(dependencies: MigrationDependencies) {
    private val migrations = EfSharedPrefsMigrationFactory(dependencies)

    fun profilePref(defaultValue: Optional<UserProfile>): SharedPreferencesMigration<Optional<UserProfile>> =
        migrations.profileMigration(defaultValue)

    fun configurationPref(defaultValue: Optional<ConfigWithTimestamp>): SharedPreferencesMigration<Optional<ConfigWithTimestamp>> =
        migrations.configurationMigration(defaultValue)

    fun activityPref(defaultValue: CurrentActivity): SharedPreferencesMigration<CurrentActivity> =
        migrations.currentActivityMigration(defaultValue)

    fun hiddenVehicleModelsPref(defaultValue: Set<@JvmSuppressWildcards Int>): SharedPreferencesMigration<Set<@JvmSuppressWildcards Int>> =
        migrations.hiddenVehicleModelsMigration(defaultValue)
}
