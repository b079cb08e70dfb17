/*
 * Provider functions for the registration feature: a versioned JSON store for the optional process
 * state, a Preferences DataStore for the registration prefs file, a Retrofit API client, and two
 * functions that unwrap Kotlin Lazy wrappers. Both stores take their migrations from
 * EfRegistrationSharedPrefsMigrationFactory.
 */
package app.di.feature

import account.profile.ProfileRepository
import android.content.Context
import androidx.datastore.preferences.rxjava2.RxPreferenceDataStoreBuilder
import app.api.RxVersionedJsonStore
import app.extensions.Optional
import app.prefs.migration.withSharedPreferencesMigration
import app.provide.services.RegistrationApi
import app.provide.services.RegistrationProcessState
import app.provide.services.RegistrationTokenProvider
import com.google.gson.reflect.TypeToken
import retrofit2.Retrofit

object RegistrationModule {
    fun provideProcessStateHandler(
        factory: RxVersionedJsonStore.Factory,
        migrationFactory: EfRegistrationSharedPrefsMigrationFactory,
    ): RxVersionedJsonStore<Optional<RegistrationProcessState>> {
        // The same None is both the store default and the migration fallback, so an empty store
        // cannot be told apart from a missing or unreadable old value.
        val default = Optional.None

        return factory.create(
            object : TypeToken<Optional<RegistrationProcessState>>() {},
            "registration_process_state",
            default,
            migrationFactory.oldPrefsToProcessJsonDataStoreSplitMigration(default),
            emptyList(),
        )
    }

    /**
     * Reading value forces the Lazy, so the provider is first created when this function is
     * called.
     */
    fun provideRepository(
        lazyProvider: Lazy<RegistrationTokenProvider>
    ): RegistrationTokenProvider {
        return lazyProvider.value
    }

    /**
     * Like provideRepository, this forces the Lazy on the first call.
     */
    fun provideRegistrationRepository(
        lazyRepository: Lazy<ProfileRepository>
    ): ProfileRepository {
        return lazyRepository.value
    }

    /**
     * The DataStore name matches the old SharedPreferences file name, and only the three keys
     * listed in registrationDataStore are copied into it.
     */
    fun provideRegistrationPrefs(
        context: Context,
        migrationFactory: EfRegistrationSharedPrefsMigrationFactory
    ) = RxPreferenceDataStoreBuilder(context, "registration_prefs")
        .withSharedPreferencesMigration(migrationFactory.registrationDataStore)
        .build()

    /**
     * Retrofit builds the implementation from the interface's annotations each time this is
     * called.
     */
    fun provideRegistrationApi(retrofit: Retrofit): RegistrationApi {
        return retrofit.create(RegistrationApi::class.java)
    }
}
