/*
 * Assembles the registration dependency graph. builder() returns a factory whose create checks
 * four inputs and builds a ComponentImpl, which wires all its providers once in initialize. Core
 * services (Context, Gson, Retrofit, token repository, analytics) are read from CoreComponent
 * through small adapter classes, and the error tracker is read from ErrorTrackerProvider. These
 * feed a chain that runs from the preferences migration through the data store and the JSON cache
 * to RegistrationRepository2. That repository, together with the API service, five Gson-built
 * mappers and the two Lazy inputs, builds the RegistrationController. The two public getters are
 * the only way out, and each returns a DoubleCheck-wrapped instance.
 */
package app.di.feature;

import account.profile.ProfileRepository;
import account.profile.ProfileStepErrorParser;
import account.profile.UserRepositoryFactory;
import android.content.Context;
import app.analytics.AnalyticsSink;
import app.api.ErrorConfigProvider;
import app.api.RxVersionedJsonStore;
import app.di.AppLanguageApiCodeProvider;
import app.di.ContextBoundProvider;
import app.di.CoreComponent;
import app.extensions.Optional;
import app.prefs.migration.ErrorReporterFactory;
import app.prefs.migration.MigrationDependencies;
import app.provide.services.CacheStoreProvider;
import app.provide.services.CredentialsErrorMapper;
import app.provide.services.FinalizeErrorMapper;
import app.provide.services.GsonConverterProvider;
import app.provide.services.GsonDeserializerProvider;
import app.provide.services.GsonMapperProvider;
import app.provide.services.GsonSerializerProvider;
import app.provide.services.PhoneConfirmationErrorMapper;
import app.provide.services.PhoneStepErrorMapper;
import app.provide.services.RegistrationApi;
import app.provide.services.RegistrationProcessState;
import app.provide.services.RegistrationController;
import app.provide.services.RegistrationRepository2;
import app.provide.services.RegistrationTokenProvider;
import app.provide.services.ViewModelDependenciesProvider;
import app.ui.ErrorTrackerProvider;
import auth2.TokenRepository;
import com.quavedor.common.error.ErrorTracker;
import com.google.gson.Gson;
import kotlin.Lazy;
import retrofit2.Retrofit;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.SingleCheck;
import androidx.datastore.rxjava2.RxDataStore;
import androidx.datastore.preferences.core.Preferences;

public final class FeatureComponentFactory {
  /**
   * Each call returns a new ComponentBuilder, which has no fields. Separate components built from
   * it therefore keep separate provider graphs.
   */
  public static RegistrationComponent.ComponentFactory builder() {
    return new ComponentBuilder();
  }

  /**
   * Holds one provider per binding. Every field is assigned only in initialize during construction
   * and never reassigned, so the getters work from the moment the component exists.
   */
  private static final class ComponentImpl implements RegistrationComponent {
    private final ComponentImpl component = this;

    private Provider<Context> contextProvider;

    private Provider<Gson> gsonProvider;

    private Provider<ErrorTracker> errorHandlerProvider;

    private Provider<MigrationDependencies> settingsProvider;

    private Provider<EfRegistrationSharedPrefsMigrationFactory> clientProvider;

    private Provider<RxDataStore<Preferences>> storeProvider;

    private Provider<RxVersionedJsonStore.Factory> storageBuilderProvider;

    private Provider<RxVersionedJsonStore<Optional<RegistrationProcessState>>> cacheProvider;

    private Provider<RegistrationRepository2> repositoryProvider;

    private Provider<AppLanguageApiCodeProvider> apiProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<RegistrationApi> apiServiceProvider;

    private Provider<PhoneStepErrorMapper> authApiProvider;

    private Provider<PhoneConfirmationErrorMapper> dataApiProvider;

    private Provider<CredentialsErrorMapper> sessionApiProvider;

    private Provider<ProfileStepErrorParser> userSessionProvider;

    private Provider<FinalizeErrorMapper> localApiProvider;

    private Provider<Lazy<? extends RegistrationTokenProvider>> lazyDependencyProvider;

    private Provider<RegistrationTokenProvider> mapperProvider;

    private Provider<TokenRepository> serviceConfigProvider;

    private Provider<AnalyticsSink> analyticsProvider;

    private Provider<Lazy<ProfileRepository>> lazyUserProvider;

    private Provider<ProfileRepository> userProvider;

    private Provider<RegistrationController> localStoreProvider;

    private ComponentImpl(CoreComponent coreComponentParam,
        ErrorTrackerProvider errorHandlerProviderParam,
        Lazy<ProfileRepository> userProviderParam,
        Lazy<? extends RegistrationTokenProvider> mapperProviderParam) {

      // Wiring happens inside the constructor, so a component returned from
      // ComponentBuilder.create is fully initialized before any getter can run.
      initialize(coreComponentParam, errorHandlerProviderParam, userProviderParam, mapperProviderParam);

    }

    @Override
    public RegistrationRepository2 getRegistrationState() {
      // Wrapped with DoubleCheck.provider in initialize, so repeated calls go through that same wrapper
      // instead of rebuilding the whole chain each time.
      return repositoryProvider.get();
    }

    @Override
    public RegistrationController getRegistrationProcessState() {
      // The first call builds the controller from the thirteen providers passed in initialize. One
      // of them is the same DoubleCheck-backed repository that getRegistrationState returns, and
      // later calls return the cached controller.
      return localStoreProvider.get();
    }

    /**
     * Order of assignment matters. Each create call captures the provider fields as they are at
     * that moment, so a field must be set before any line that passes it on. For example,
     * clientProvider is assigned before storeProvider and cacheProvider, which both take it;
     * moving it lower would hand them null.
     */
    private void initialize(final CoreComponent coreComponentParam,
        final ErrorTrackerProvider errorHandlerProviderParam,
        final Lazy<ProfileRepository> userProviderParam,
        final Lazy<? extends RegistrationTokenProvider> mapperProviderParam) {
      this.contextProvider = new ContextProvider(coreComponentParam);
      this.gsonProvider = new GsonProvider(coreComponentParam);
      this.errorHandlerProvider = new ErrorHandlerProvider(errorHandlerProviderParam);
      // SingleCheck.provider and DoubleCheck.provider wrap different providers; keep each wrapper choice as is, since it
      // decides whether instances are shared across gets.
      this.settingsProvider = SingleCheck.provider(ErrorReporterFactory.create(contextProvider, gsonProvider, errorHandlerProvider));
      // SingleCheck caches the migration factory after the first get, so the store and the cache
      // both draw from this one wrapper instead of calling ClientConfigFactory again each time.
      this.clientProvider = SingleCheck.provider(ClientConfigFactory.create(contextProvider, settingsProvider));
      this.storeProvider = DoubleCheck.provider(StoreFactory.create(contextProvider, clientProvider));
      this.storageBuilderProvider = SingleCheck.provider(ErrorConfigProvider.create(contextProvider, errorHandlerProvider, gsonProvider));
      this.cacheProvider = DoubleCheck.provider(CacheFactory.create(storageBuilderProvider, clientProvider));
      // Combines the data store and the JSON cache. Both inputs are DoubleCheck-wrapped, so the
      // repository sees one store and one cache.
      this.repositoryProvider = DoubleCheck.provider(CacheStoreProvider.create(storeProvider, cacheProvider));
      this.apiProvider = SingleCheck.provider(ContextBoundProvider.create(contextProvider));
      // Comes from the core component's getSecondaryRetrofit. apiServiceProvider is left
      // unwrapped, so each resolution of it asks RegistrationModule again.
      this.retrofitProvider = new RetrofitProvider(coreComponentParam);
      this.apiServiceProvider = ApiServiceFactory.create(retrofitProvider);
      // These five mappers each take only gsonProvider and are not wrapped in SingleCheck or
      // DoubleCheck here. RegistrationController is their only consumer.
      this.authApiProvider = GsonDeserializerProvider.create(gsonProvider);
      this.dataApiProvider = GsonSerializerProvider.create(gsonProvider);
      this.sessionApiProvider = GsonConverterProvider.create(gsonProvider);
      this.userSessionProvider = UserRepositoryFactory.create(gsonProvider);
      this.localApiProvider = GsonMapperProvider.create(gsonProvider);
      // InstanceFactory returns this exact Lazy on every get. LazyRepositoryFactory then hands it
      // to RegistrationModule to obtain the token provider.
      this.lazyDependencyProvider = InstanceFactory.create(mapperProviderParam);
      this.mapperProvider = LazyRepositoryFactory.create(lazyDependencyProvider);
      this.serviceConfigProvider = new ServiceConfigProvider(coreComponentParam);
      this.analyticsProvider = new AnalyticsProvider(coreComponentParam);
      // Same pattern for the profile repository: the caller's Lazy is held as a constant and
      // LazyUserFactory hands it to RegistrationModule.
      this.lazyUserProvider = InstanceFactory.create(userProviderParam);
      this.userProvider = LazyUserFactory.create(lazyUserProvider);
      // Assigned last, after every provider it takes has been set. It is the only consumer of most
      // fields above; errorHandlerProvider and repositoryProvider are also used elsewhere.
      this.localStoreProvider = DoubleCheck.provider(ViewModelDependenciesProvider.create(apiProvider, apiServiceProvider, repositoryProvider, authApiProvider, dataApiProvider, sessionApiProvider, userSessionProvider, localApiProvider, mapperProvider, serviceConfigProvider, analyticsProvider, userProvider, errorHandlerProvider));
    }

    private static final class ContextProvider implements Provider<Context> {
      private final CoreComponent coreComponent;

      ContextProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Context get() {
        // Each of these adapters reads from the core component on every get() and passes the
        // result through Preconditions.checkNotNullFromComponent before returning it.
        return Preconditions.checkNotNullFromComponent(coreComponent.getContext());
      }
    }

    private static final class GsonProvider implements Provider<Gson> {
      private final CoreComponent coreComponent;

      GsonProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getGson());
      }
    }

    /**
     * Reads the tracker from ErrorTrackerProvider instead of CoreComponent. A null tracker makes
     * get() throw through checkNotNullFromComponent, just as a null from a core getter would.
     */
    private static final class ErrorHandlerProvider implements Provider<ErrorTracker> {
      private final ErrorTrackerProvider errorTrackerProvider;

      ErrorHandlerProvider(ErrorTrackerProvider errorTrackerProvider) {
        this.errorTrackerProvider = errorTrackerProvider;
      }

      @Override
      public ErrorTracker get() {
        return Preconditions.checkNotNullFromComponent(errorTrackerProvider.getTracker());
      }
    }

    private static final class RetrofitProvider implements Provider<Retrofit> {
      private final CoreComponent coreComponent;

      RetrofitProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Retrofit get() {
        // This is the Retrofit that ApiServiceFactory turns into the RegistrationApi.
        return Preconditions.checkNotNullFromComponent(coreComponent.getSecondaryRetrofit());
      }
    }

    private static final class ServiceConfigProvider implements Provider<TokenRepository> {
      private final CoreComponent coreComponent;

      ServiceConfigProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public TokenRepository get() {
        // The TokenRepository binding comes from the core component's getConfigProvider and
        // reaches only the RegistrationController.
        return Preconditions.checkNotNullFromComponent(coreComponent.getConfigProvider());
      }
    }

    private static final class AnalyticsProvider implements Provider<AnalyticsSink> {
      private final CoreComponent coreComponent;

      AnalyticsProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AnalyticsSink get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics());
      }
    }
  }

  private static final class ComponentBuilder implements RegistrationComponent.ComponentFactory {
    @Override
    public RegistrationComponent create(CoreComponent coreComponent,
        ErrorTrackerProvider errorTrackerProvider,
        Lazy<ProfileRepository> profileRepository,
        Lazy<? extends RegistrationTokenProvider> mapper) {
      // Every argument goes through Preconditions.checkNotNull before the component is built.
      Preconditions.checkNotNull(coreComponent);
      Preconditions.checkNotNull(errorTrackerProvider);
      Preconditions.checkNotNull(profileRepository);
      Preconditions.checkNotNull(mapper);
      // Because all four inputs were checked above, a null input fails at creation rather than
      // later, on the first get of an adapter or Lazy.
      return new ComponentImpl(coreComponent, errorTrackerProvider, profileRepository, mapper);
    }
  }
}
