/*
 * Builds the object graph by wiring providers together. builder() returns a factory whose create()
 * null-checks nine caller-supplied objects and constructs AppComponent. The constructor stores two
 * of those objects and then lets initialize() link the providers. Most providers are wrapped in
 * DoubleCheck, so each object is built on its first get() and then shared. Three DelegateFactory
 * placeholders let a provider be handed on before the provider it depends on exists. The getters
 * expose session, Retrofit, Gson, analytics, sign-out and clock objects by calling get() on the
 * matching field.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import app.analytics.AnalyticsSink;
import app.network.GsonServiceFactory;
import app.network.RetrofitApiFactory;
import app.network.TransactionPollingInterceptor;
import app.network.TransactionStatusApi;
import app.wiring.CompositeProvider;
import app.wiring.EventConfig;
import app.wiring.EventSink;
import app.wiring.EventTracker;
import app.wiring.SingletonProviderC;
import app.wiring.GeoLocationInterceptor;
import app.wiring.RemoteLoggingInterceptor;
import app.wiring.SingletonProviderF;
import app.wiring.UserAgentInterceptor;
import app.wiring.HolderProvider;

import auth2.AuthApiFactory;
import auth2.AuthInterceptor;
import auth2.AuthInterceptorFactory;
import auth2.SharedPreferencesFactory;
import auth2.SignOutCleanUpProvider;
import auth2.SignOutManager;
import auth2.SignOutManagerFactory;
import auth2.TokenApi;
import auth2.TokenRepository;
import auth2.TokenRepositoryFactory;
import auth2.UserSessionState;
import auth2.UserSessionStateFactory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;

import javax.inject.Provider;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import okhttp3.logging.HttpLoggingInterceptor;

import okhttp3.OkHttpClient;

import io.reactivex.Observable;

import okreplay.OkReplayInterceptor;

import retrofit2.Retrofit;

import app.extensions.Checkable;

import org.threeten.bp.Clock;

public final class DaggerAppComponent {

  /**
   * Each call returns a new ComponentBuilder. Each create() on it yields a separate AppComponent
   * whose DoubleCheck caches are not shared with any other component.
   */
  public static CoreComponent.Factory builder() {
    return new ComponentBuilder();
  }

  private static final class ComponentBuilder implements CoreComponent.Factory {

    /**
     * All nine arguments are checked before anything is built, so a null one throws
     * NullPointerException here rather than later inside some provider's get().
     */
    @Override
    public CoreComponent create(Application application, ApiConfig moduleProvider, AnalyticsSetup settingsProvider, Lazy<? extends Set<? extends TypeAdapterFactory>> gson, MessagePairCallback dataStore, EventConfig context, EventSink authInterceptor, Function0<? extends List<? extends Clearable>> api, Observable<Configuration> analytics) {
      Preconditions.checkNotNull(application);
      Preconditions.checkNotNull(moduleProvider);
      Preconditions.checkNotNull(settingsProvider);
      Preconditions.checkNotNull(gson);
      Preconditions.checkNotNull(dataStore);
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(authInterceptor);
      Preconditions.checkNotNull(api);
      Preconditions.checkNotNull(analytics);
      return new AppComponent( application, moduleProvider, settingsProvider, gson, dataStore, context, authInterceptor, api, analytics);
    }
  }

  private static final class AppComponent implements CoreComponent {

    private Provider<ApiConfig> moduleProvider;

    private Provider<Lazy<? extends Set<? extends TypeAdapterFactory>>> typeAdapterFactories;

    private Provider<Gson> gson;

    private Provider<Application> application;

    private Provider<HttpLoggingInterceptor> timeProvider;

    private Provider<EventConfig> settingsProvider;

    private Provider<AppLanguageApiCodeProvider> appLanguageApiCodeProvider;

    private Provider<UserAgentInterceptor> authInterceptor;

    private Provider<EventSink> loggingInterceptor;

    private Provider<EventTracker> userAgentInterceptor;

    private Provider<GeoLocationInterceptor> retryInterceptor;

    private Provider<OkHttpClient.Builder> okHttpBuilder;

    private Provider<Context> context;

    private Provider<SharedPreferences> sharedPreferences;

    private Provider<UserSessionState> preferencesRepository;

    private Provider<AnalyticsSetup> appConfig;

    private Provider<AnalyticsSink> apiClient;

    private Provider<TokenRepository> sessionState;

    private Provider<TokenApi> accountService;

    private Provider<Function0<? extends List<? extends Clearable>>> extraInterceptors;

    private Provider<SignOutHandler> dispatcher;

    private Provider<MessagePairCallback> dataStore;

    private Provider<SignOutManager> authRepository;

    private Provider<AuthInterceptor> sessionManager;

    private Provider<OkHttpClient> okHttpClient;

    private Provider<TransactionStatusApi> reservationService;

    private Provider<OkReplayInterceptor> analyticsTracker;

    private Provider<RemoteLoggingInterceptor> sdkInterceptor;

    private Provider<Retrofit> apiRetrofit;

    private Provider<Retrofit> authRetrofit;

    private Provider<TransactionPollingInterceptor> reservationRepository;

    private Provider<OkHttpClient> secondaryOkHttpClient;

    private Provider<Resources> resources;

    private Provider<Clock> contractFormatter;

    private final AppComponent component = this;

    private final ApiConfig module;

    private final Observable<Configuration> configurationProvider;

    /**
     * Shares one DoubleCheck provider with getRepository, so both return the same
     * UserSessionState; getRepository types it as Checkable.
     */
    @Override
    public UserSessionState getSessionManager() {
      return preferencesRepository.get();
    }

    @Override
    public Retrofit getRetrofit() {
      return apiRetrofit.get();
    }

    @Override
    public SignOutHandler getDataStore() {
      return dispatcher.get();
    }

    /**
     * Returns authRetrofit, which is built on okHttpClient, the client that also receives
     * sessionManager. getRetrofit instead returns apiRetrofit, which is built on
     * secondaryOkHttpClient.
     */
    @Override
    public Retrofit getSecondaryRetrofit() {
      return authRetrofit.get();
    }

    @Override
    public Clock getClock() {
      return contractFormatter.get();
    }

    @Override
    public Checkable getRepository() {
      return preferencesRepository.get();
    }

    @Override
    public EventTracker getEventTracker() {
      return userAgentInterceptor.get();
    }

    @Override
    public Context getContext() {
      return context.get();
    }

    @Override
    public SignOutManager getSignOutManager() {
      return authRepository.get();
    }

    @Override
    public Gson getGson() {
      return gson.get();
    }

    @Override
    public AnalyticsSink getAnalytics() {
      return apiClient.get();
    }

    /**
     * Returns the stored argument directly rather than going through moduleProvider; both refer to
     * the same object.
     */
    @Override
    public ApiConfig getApiConfig() {
      return module;
    }

    @Override
    public TokenRepository getConfigProvider() {
      return sessionState.get();
    }

    @Override
    public Observable<Configuration> getConfigurationStream() {
      return configurationProvider;
    }

    /**
     * Wires providers in an order that lets each one be passed on before it is filled. A
     * DelegateFactory accepts setDelegate only once, and its get() throws IllegalStateException
     * until then. All three placeholders are set here, inside the constructor, before any getter
     * can run.
     */
    private void initialize(Application application, ApiConfig moduleProvider, AnalyticsSetup settingsProvider, Lazy<? extends Set<? extends TypeAdapterFactory>> gson, MessagePairCallback dataStore, EventConfig context, EventSink authInterceptor, Function0<? extends List<? extends Clearable>> api, Observable<Configuration> analytics) {
      // The assignment inside the call keeps the bare InstanceFactory in typeAdapterFactories,
      // while gson holds the DoubleCheck wrapper. The same in-call assignment is used for
      // application, sessionState, appConfig, apiRetrofit and authRetrofit.
      this.gson = DoubleCheck.provider(GsonProvider.create(this.typeAdapterFactories = InstanceFactory.create(gson)));
      this.context = DoubleCheck.provider(ContextFactory.create(this.application = InstanceFactory.create(application)));
      this.timeProvider = DoubleCheck.provider(AnalyticsServiceFactory.getInstance());
      // In this method the parameters context and authInterceptor are the EventConfig and the
      // EventSink. The Context and UserAgentInterceptor providers that share those names are
      // reached through this.
      this.settingsProvider = InstanceFactory.create(context);
      // SingleCheck caches without locking, so concurrent first calls may each build an
      // AppLanguageApiCodeProvider. DoubleCheck, used elsewhere, keeps a single instance.
      this.appLanguageApiCodeProvider = SingleCheck.provider(ContextBoundProvider.create(this.context));
      this.authInterceptor = DoubleCheck.provider(HolderProvider.create(this.settingsProvider, this.appLanguageApiCodeProvider));
      this.loggingInterceptor = InstanceFactory.create(authInterceptor);
      this.userAgentInterceptor = DoubleCheck.provider(SingletonProviderC.getInstance());
      this.retryInterceptor = DoubleCheck.provider(CompositeProvider.create(this.loggingInterceptor, this.userAgentInterceptor));
      // Created empty because the builder's inputs include reservationRepository.
      // reservationRepository reaches back to okHttpBuilder through reservationService,
      // authRetrofit and okHttpClient, so the delegate is set only after those exist.
      this.okHttpBuilder = new DelegateFactory<>();
      this.sharedPreferences = DoubleCheck.provider(SharedPreferencesFactory.create(this.context));
      // sessionState starts empty because TokenRepositoryFactory, set as its delegate two steps
      // later, itself needs this preferencesRepository provider.
      this.preferencesRepository =
          DoubleCheck.provider(UserSessionStateFactory.create(this.sessionState = new DelegateFactory<>()));
      this.apiClient = DoubleCheck.provider(ApiClientFactory.create(this.application, this.appLanguageApiCodeProvider, this.appConfig = InstanceFactory.create(settingsProvider)));
      DelegateFactory.setDelegate(this.sessionState, DoubleCheck.provider(TokenRepositoryFactory.create(this.sharedPreferences, this.preferencesRepository, this.apiClient)));
      // apiRetrofit starts empty because its target depends on secondaryOkHttpClient, which does
      // not exist yet. It is filled last.
      this.accountService = DoubleCheck.provider(AuthApiFactory.create(this.apiRetrofit = new DelegateFactory<>()));
      this.extraInterceptors = InstanceFactory.create(api);
      this.dispatcher = DoubleCheck.provider(ListItemsProvider.create(this.sessionState, this.extraInterceptors));
      this.dataStore = InstanceFactory.create(dataStore);
      this.authRepository =
          DoubleCheck.provider(SignOutManagerFactory.create(this.preferencesRepository, this.apiClient, this.dispatcher, this.dataStore, SignOutCleanUpProvider.create()));
      this.moduleProvider = InstanceFactory.create(moduleProvider);
      this.sessionManager =
          DoubleCheck.provider(AuthInterceptorFactory.create(this.sessionState, this.accountService, this.authRepository, this.gson, this.moduleProvider));
      // okHttpBuilder has no DoubleCheck, so okHttpClient and secondaryOkHttpClient each call
      // OkHttpBuilderFactory.get() for their own builder. Only this client is given
      // sessionManager.
      this.okHttpClient = DoubleCheck.provider(OkHttpClientProvider.create(this.okHttpBuilder, this.sessionManager));
      this.reservationService =
          DoubleCheck.provider(RetrofitApiFactory.create(this.authRetrofit = DoubleCheck.provider(RetrofitProvider.create(this.gson, this.okHttpClient, this.moduleProvider))));
      this.reservationRepository = DoubleCheck.provider(GsonServiceFactory.create(this.gson, this.reservationService));
      this.analyticsTracker = DoubleCheck.provider(ReplayInterceptorFactory.getInstance());
      this.sdkInterceptor = DoubleCheck.provider(SingletonProviderF.getInstance());
      // From here on, every provider wired to okHttpBuilder, okHttpClient included, reaches
      // OkHttpBuilderFactory.
      DelegateFactory.setDelegate(this.okHttpBuilder, OkHttpBuilderFactory.create(this.context, this.timeProvider, this.authInterceptor, this.retryInterceptor, this.reservationRepository, this.analyticsTracker, this.sdkInterceptor));
      this.secondaryOkHttpClient = DoubleCheck.provider(OkHttpClientFactory.create(this.okHttpBuilder));
      DelegateFactory.setDelegate(this.apiRetrofit, DoubleCheck.provider(RetrofitFactory.create(this.gson, this.secondaryOkHttpClient, this.moduleProvider)));
      this.resources = DoubleCheck.provider(ResourcesFactory.create(this.context));
      // The factory is a shared singleton, but DoubleCheck keeps one Clock per component.
      this.contractFormatter = DoubleCheck.provider(ContractFormatterFactory.getInstance());
    }

    /**
     * module and configurationProvider are set before initialize() runs, and their getters return
     * them as passed rather than through providers.
     */
    private AppComponent( Application application, ApiConfig moduleProvider, AnalyticsSetup settingsProvider, Lazy<? extends Set<? extends TypeAdapterFactory>> gson, MessagePairCallback dataStore, EventConfig context, EventSink authInterceptor, Function0<? extends List<? extends Clearable>> api, Observable<Configuration> analytics) {


      this.module = moduleProvider;
      this.configurationProvider = analytics;
      initialize(application, moduleProvider, settingsProvider, gson, dataStore, context, authInterceptor, api, analytics);

    }
  }
}
