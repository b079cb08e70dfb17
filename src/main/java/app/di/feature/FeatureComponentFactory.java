package app.di.feature;

import account.profile.ProfileRepository;
import account.profile.UserRepository;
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
import app.provide.services.RegistrationRepository;
import app.provide.services.RegistrationRepository2;
import app.provide.services.RegistrationTokenProvider;
import app.provide.services.ViewModelDependenciesProvider;
import app.ui.ErrorTrackerProvider;
import auth2.TokenRepository;
import com.quavedor.common.error.ErrorTracker;
import com.google.gson.Gson;
import kotlin.Lazy;
import retrofit2.Retrofit;
import zw.a_2;

/**
 * Entry point for building the registration component; callers obtain a factory here rather than
 * constructing ComponentImpl directly.
 */
public final class FeatureComponentFactory {
  public static RegistrationComponent.ComponentFactory builder() {
    return new ComponentBuilder();
  }

  private static final class ComponentImpl implements RegistrationComponent {
    /**
     * Self-reference kept alongside the providers; it always points at this same instance.
     */
    private final ComponentImpl component = this;

    private a_2<Context> contextProvider;

    private a_2<Gson> gsonProvider;

    private a_2<ErrorTracker> errorHandlerProvider;

    private a_2<MigrationDependencies> settingsProvider;

    private a_2<RegistrationPrefsFactory> clientProvider;

    private a_2<j4.a_2<h4.d_2>> storeProvider;

    private a_2<RxVersionedJsonStore.Factory> storageBuilderProvider;

    private a_2<RxVersionedJsonStore<Optional<RegistrationProcessState>>> cacheProvider;

    private a_2<RegistrationRepository2> repositoryProvider;

    private a_2<AppLanguageApiCodeProvider> apiProvider;

    private a_2<Retrofit> retrofitProvider;

    private a_2<RegistrationApi> apiServiceProvider;

    private a_2<PhoneStepErrorMapper> authApiProvider;

    private a_2<PhoneConfirmationErrorMapper> dataApiProvider;

    private a_2<CredentialsErrorMapper> sessionApiProvider;

    private a_2<UserRepository> userSessionProvider;

    private a_2<FinalizeErrorMapper> localApiProvider;

    private a_2<Lazy<? extends RegistrationTokenProvider>> lazyDependencyProvider;

    private a_2<RegistrationTokenProvider> mapperProvider;

    private a_2<TokenRepository> serviceConfigProvider;

    private a_2<AnalyticsSink> analyticsProvider;

    private a_2<Lazy<ProfileRepository>> lazyUserProvider;

    private a_2<ProfileRepository> userProvider;

    private a_2<RegistrationRepository> localStoreProvider;

    private ComponentImpl(CoreComponent coreComponentParam,
        ErrorTrackerProvider errorHandlerProviderParam,
        Lazy<ProfileRepository> userProviderParam,
        Lazy<? extends RegistrationTokenProvider> mapperProviderParam) {

      // All providers are wired once in the constructor, so the getters below never see an unset
      // field.
      initialize(coreComponentParam, errorHandlerProviderParam, userProviderParam, mapperProviderParam);

    }

    @Override
    public RegistrationRepository2 getRegistrationState() {
      // Wrapped with hu.d_2.b in initialize, so repeated calls go through that same wrapper
      // instead of rebuilding the whole chain each time.
      return repositoryProvider.get();
    }

    @Override
    public RegistrationRepository getRegistrationProcessState() {
      return localStoreProvider.get();
    }

    private void initialize(final CoreComponent coreComponentParam,
        final ErrorTrackerProvider errorHandlerProviderParam,
        final Lazy<ProfileRepository> userProviderParam,
        final Lazy<? extends RegistrationTokenProvider> mapperProviderParam) {
      // Order matters: every provider must be assigned before any later line passes it into a
      // create() call, otherwise a null provider would be captured.
      this.contextProvider = new ContextProvider(coreComponentParam);
      this.gsonProvider = new GsonProvider(coreComponentParam);
      this.errorHandlerProvider = new ErrorHandlerProvider(errorHandlerProviderParam);
      // hu.k_2.a and hu.d_2.b wrap different providers; keep each wrapper choice as is, since it
      // decides whether instances are shared across gets.
      this.settingsProvider = hu.k_2.a(ErrorReporterFactory.create(contextProvider, gsonProvider, errorHandlerProvider));
      this.clientProvider = hu.k_2.a(ClientConfigFactory.create(contextProvider, settingsProvider));
      // The store depends on clientProvider, so clientProvider has to be assigned on the line
      // above this one.
      this.storeProvider = hu.d_2.b(StoreFactory.create(contextProvider, clientProvider));
      this.storageBuilderProvider = hu.k_2.a(ErrorConfigProvider.create(contextProvider, errorHandlerProvider, gsonProvider));
      this.cacheProvider = hu.d_2.b(CacheFactory.create(storageBuilderProvider, clientProvider));
      // Combines the store and the cache, so both must exist first; it is wrapped so all users of
      // the registration state get the same provider.
      this.repositoryProvider = hu.d_2.b(CacheStoreProvider.create(storeProvider, cacheProvider));
      this.apiProvider = hu.k_2.a(ContextBoundProvider.create(contextProvider));
      this.retrofitProvider = new RetrofitProvider(coreComponentParam);
      // Bound to the secondary Retrofit instance from the core component, not its default one.
      this.apiServiceProvider = ApiServiceFactory.create(retrofitProvider);
      this.authApiProvider = GsonDeserializerProvider.create(gsonProvider);
      this.dataApiProvider = GsonSerializerProvider.create(gsonProvider);
      this.sessionApiProvider = GsonConverterProvider.create(gsonProvider);
      this.userSessionProvider = UserRepositoryFactory.create(gsonProvider);
      this.localApiProvider = GsonMapperProvider.create(gsonProvider);
      // The Lazy passed into the component is wrapped as a provider so factories can take it like
      // any other dependency; resolving the Lazy is left to the module.
      this.lazyDependencyProvider = hu.f_2.a(mapperProviderParam);
      this.mapperProvider = LazyRepositoryFactory.create(lazyDependencyProvider);
      this.serviceConfigProvider = new ServiceConfigProvider(coreComponentParam);
      this.analyticsProvider = new AnalyticsProvider(coreComponentParam);
      this.lazyUserProvider = hu.f_2.a(userProviderParam);
      this.userProvider = LazyUserFactory.create(lazyUserProvider);
      // Needs every provider listed, so this line has to stay last; wrapped like
      // repositoryProvider so getRegistrationProcessState reuses one provider.
      this.localStoreProvider = hu.d_2.b(ViewModelDependenciesProvider.create(apiProvider, apiServiceProvider, repositoryProvider, authApiProvider, dataApiProvider, sessionApiProvider, userSessionProvider, localApiProvider, mapperProvider, serviceConfigProvider, analyticsProvider, userProvider, errorHandlerProvider));
    }

    private static final class ContextProvider implements a_2<Context> {
      private final CoreComponent coreComponent;

      ContextProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Context get() {
        // Each of these adapters reads from the core component on every get() and passes the
        // result through hu.i_2.e before returning it.
        return hu.i_2.e(coreComponent.getContext());
      }
    }

    private static final class GsonProvider implements a_2<Gson> {
      private final CoreComponent coreComponent;

      GsonProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Gson get() {
        return hu.i_2.e(coreComponent.getGson());
      }
    }

    private static final class ErrorHandlerProvider implements a_2<ErrorTracker> {
      private final ErrorTrackerProvider errorTrackerProvider;

      ErrorHandlerProvider(ErrorTrackerProvider errorTrackerProvider) {
        this.errorTrackerProvider = errorTrackerProvider;
      }

      @Override
      public ErrorTracker get() {
        return hu.i_2.e(errorTrackerProvider.getTracker());
      }
    }

    private static final class RetrofitProvider implements a_2<Retrofit> {
      private final CoreComponent coreComponent;

      RetrofitProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Retrofit get() {
        return hu.i_2.e(coreComponent.getSecondaryRetrofit());
      }
    }

    private static final class ServiceConfigProvider implements a_2<TokenRepository> {
      private final CoreComponent coreComponent;

      ServiceConfigProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public TokenRepository get() {
        return hu.i_2.e(coreComponent.getConfigProvider());
      }
    }

    private static final class AnalyticsProvider implements a_2<AnalyticsSink> {
      private final CoreComponent coreComponent;

      AnalyticsProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AnalyticsSink get() {
        return hu.i_2.e(coreComponent.getAnalytics());
      }
    }
  }

  private static final class ComponentBuilder implements RegistrationComponent.ComponentFactory {
    @Override
    public RegistrationComponent create(CoreComponent coreComponent,
        ErrorTrackerProvider errorTrackerProvider,
        Lazy<ProfileRepository> profileRepository,
        Lazy<? extends RegistrationTokenProvider> mapper) {
      // Every argument goes through hu.i_2.b before the component is built.
      hu.i_2.b(coreComponent);
      hu.i_2.b(errorTrackerProvider);
      hu.i_2.b(profileRepository);
      hu.i_2.b(mapper);
      return new ComponentImpl(coreComponent, errorTrackerProvider, profileRepository, mapper);
    }
  }
}
