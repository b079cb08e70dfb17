package app.di;

import activity.InjectedBottomSheet;
import activity.InjectedMviActivity;
import activity.InjectedMviFragment;
import activity.InjectedMvpActivity;
import activity.InjectedMvpFragment;
import activity.ObjectFieldInjector;
import activity.PresenterInjector;
import activity.PresenterObjectInjector;
import activity.PresenterViewInjector;
import activity.ViewFieldInjector;
import activity.ViewInjectedActivity;
import activity.ViewPresenterInjector;
import android.content.Intent;
import android.view.View;
import androidx.lifecycle.ViewModel;
import app.viewmodel.ViewModelFactory;
import app.viewmodel.ViewModelFactoryProvider;
import app.di2.AppInitializer;
import app.di2.ErrorHandlerFactory;
import com.quavedor.common.error.ErrorTracker;
import com.quavedor.application.App;
import com.quavedor.common.SessionGuard;
import com.quavedor.feature.login.LoginViewModel;
import com.quavedor.feature.trips.TripsActivity;
import com.quavedor.feature.trips.TripsListFragment;
import com.quavedor.feature.trips.TripsPagingSource;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import app.extensions.StaticMapUrlProvider;
import app.service.di.MapboxSetup;
import history.HistoryApi;
import login.LoginApi;

/**
 * The application component, hand-written in the style of the checked-in generated code: it
 * takes the core component, injects App, and serves each Activity, Fragment, Service and View its
 * members through dagger-android's DispatchingAndroidInjector, from the map built in
 * {@link #injectorFactories()} (one entry a class, each calling that class's checked-in
 * *MembersInjector).
 */
public final class AppComponent implements AndroidInjector<App> {

  private final CoreComponent coreComponent;

  private AppComponent(CoreComponent coreComponent) {
    this.coreComponent = coreComponent;
  }

  public static AppComponent create(CoreComponent coreComponent) {
    return new AppComponent(Preconditions.checkNotNull(coreComponent));
  }

  public CoreComponent getCoreComponent() {
    return coreComponent;
  }

  /**
   * The injector map. An area adds its screen with one entry, for example
   * {@code .put(MainActivity.class, injector((MainActivity a) -> MainActivityMembersInjector.injectAnalytics(a, coreComponent.getAnalytics())))}.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(2)
        .put(TripsActivity.class, injector((TripsActivity a) -> {
          DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(a, androidInjector());
          a.setSessionVerifier(new SessionGuard(
              coreComponent.getRepository(), new Intent().setClassName(coreComponent.getContext(), "com.quavedor.feature.main.MainActivity")));
        }))
        .put(TripsListFragment.class, injector((TripsListFragment f) -> {
          DaggerFragment_MembersInjector.injectAndroidInjector(f, androidInjector());
          f.setViewModelProvider$app(() -> new TripsPagingSource(coreComponent.getSecondaryRetrofit().create(HistoryApi.class)));
          f.setMapUrlProvider$app(staticMapUrlProvider());
        }))
        .build();
  }

  /** Views inflated inside injected activities (ViewInjectorProvider) get theirs from this map. */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> viewInjectorFactories() {
    return Collections.emptyMap();
  }

  /**
   * The ViewModels that screens take through the application's ViewModelFactoryProvider; an area
   * adds its ViewModel with one entry, e.g. {@code .put(DeleteAccountViewModel.class, () -> new DeleteAccountViewModel(...))}.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(1)
        .put(LoginViewModel.class, () -> new LoginViewModel(coreComponent.getRetrofit().create(LoginApi.class), coreComponent.getConfigProvider(), coreComponent.getAnalytics()))
        .build();
  }

  /** Static map images in the flavour's map style (BrandFlavorConfig's style URLs are blank; it is not in the build yet). */
  private StaticMapUrlProvider staticMapUrlProvider() {
    return new StaticMapUrlProvider(new MapboxSetup("", ""));
  }

  public ViewModelFactory viewModelFactory() {
    return ViewModelFactoryProvider.newInstance(viewModelProviders());
  }

  public DispatchingAndroidInjector<Object> androidInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), Collections.emptyMap());
  }

  public DispatchingAndroidInjector<View> viewInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(viewInjectorFactories(), Collections.emptyMap());
  }

  /**
   * One map entry: a factory that first fills the fields of the injected base class (activity/)
   * with this component's injectors, then hands the instance to the given members injection.
   */
  private <T> Provider<AndroidInjector.Factory<?>> injector(AndroidInjector<T> membersInjection) {
    AndroidInjector<T> injector = instance -> {
      injectBase(instance);
      membersInjection.inject(instance);
    };
    AndroidInjector.Factory<T> factory = instance -> injector;
    return () -> factory;
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  private void injectBase(Object instance) {
    if (instance instanceof InjectedMviActivity) {
      ViewPresenterInjector.injectPresenter((InjectedMviActivity) instance, androidInjector());
      ViewPresenterInjector.injectView((InjectedMviActivity) instance, viewInjector());
    } else if (instance instanceof InjectedMvpActivity) {
      PresenterViewInjector.injectPresenter((InjectedMvpActivity) instance, androidInjector());
      PresenterViewInjector.injectView((InjectedMvpActivity) instance, viewInjector());
    } else if (instance instanceof ViewInjectedActivity) {
      ViewFieldInjector.injectView((ViewInjectedActivity) instance, viewInjector());
    } else if (instance instanceof InjectedMviFragment) {
      PresenterObjectInjector.injectPresenter((InjectedMviFragment) instance, androidInjector());
    } else if (instance instanceof InjectedMvpFragment) {
      PresenterInjector.injectPresenter((InjectedMvpFragment) instance, androidInjector());
    } else if (instance instanceof InjectedBottomSheet) {
      ObjectFieldInjector.injectObject((InjectedBottomSheet) instance, androidInjector());
    }
  }

  @Override
  public void inject(App app) {
    app.analytics = coreComponent.getAnalytics();
    app.debugMetricsHelper = new AppInitializer();
    app.errorTracker = ErrorTracker.LoggerHolder.getLogger();
    app.rxJavaErrorHandler = ErrorHandlerFactory.provideRxErrorHandler(app.errorTracker);
    app.tokenRepository = coreComponent.getConfigProvider();
  }
}
