/*
 * Builds MainPresenter objects for injection from seven dependency providers. get() pulls one
 * value from each provider, in the order of the constructor's parameters, and passes them to
 * provideMainPresenter, which calls the MainPresenter constructor and so yields a new object on
 * each call. create and provideMainPresenter are static, so callers can build the provider or a
 * presenter without holding extra state.
 */
package app.account.header;

import app.activity.ActivityController;
import app.map.di.RentalFlowController;
import app.subscription.SubscriptionRepository;
import account.profile.ProfileRepository;
import auth2.UserSessionState;
import com.quavedor.feature.main.ExternalCheckoutHandler;
import com.quavedor.feature.main.ExternalRentalHandler;
import com.quavedor.feature.main.MainPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MainPresenterProvider implements Factory<MainPresenter> {
  private final Provider<UserSessionState> accountProvider;

  private final Provider<ProfileRepository> cartProvider;

  private final Provider<ActivityController> sessionProvider;

  private final Provider<RentalFlowController> paymentProvider;

  private final Provider<ExternalRentalHandler> externalRentalHandlerProvider;

  private final Provider<ExternalCheckoutHandler> mainViewModelProvider;

  private final Provider<SubscriptionRepository> locationProvider;

  /**
   * Only stores the providers; nothing is fetched until get() runs, so no dependency has to exist
   * when this factory is wired.
   */
  public MainPresenterProvider(Provider<UserSessionState> accountProvider,
      Provider<ProfileRepository> cartProvider, Provider<ActivityController> sessionProvider,
      Provider<RentalFlowController> paymentProvider,
      Provider<ExternalRentalHandler> externalRentalHandlerProvider,
      Provider<ExternalCheckoutHandler> mainViewModelProvider,
      Provider<SubscriptionRepository> locationProvider) {
    this.accountProvider = accountProvider;
    this.cartProvider = cartProvider;
    this.sessionProvider = sessionProvider;
    this.paymentProvider = paymentProvider;
    this.externalRentalHandlerProvider = externalRentalHandlerProvider;
    this.mainViewModelProvider = mainViewModelProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public MainPresenter get() {
    // Each of the seven providers is queried once per call and the results are passed by position;
    // because all seven parameter types differ, a misordered argument fails to compile instead of
    // wiring the wrong dependency.
    return provideMainPresenter(accountProvider.get(), cartProvider.get(), sessionProvider.get(), paymentProvider.get(), externalRentalHandlerProvider.get(), mainViewModelProvider.get(), locationProvider.get());
  }

  public static MainPresenterProvider create(Provider<UserSessionState> accountProvider,
      Provider<ProfileRepository> cartProvider, Provider<ActivityController> sessionProvider,
      Provider<RentalFlowController> paymentProvider,
      Provider<ExternalRentalHandler> externalRentalHandlerProvider,
      Provider<ExternalCheckoutHandler> mainViewModelProvider,
      Provider<SubscriptionRepository> locationProvider) {
    return new MainPresenterProvider(accountProvider, cartProvider, sessionProvider, paymentProvider, externalRentalHandlerProvider, mainViewModelProvider, locationProvider);
  }

  /**
   * A new MainPresenter is returned on every call, so a caller that needs one shared presenter
   * must keep the result itself.
   */
  public static MainPresenter provideMainPresenter(UserSessionState accountProvider,
      ProfileRepository cartProvider, ActivityController sessionProvider,
      RentalFlowController paymentProvider, ExternalRentalHandler externalRentalHandlerProvider,
      ExternalCheckoutHandler mainViewModelProvider, SubscriptionRepository locationProvider) {
    return new MainPresenter(accountProvider, cartProvider, sessionProvider, paymentProvider, externalRentalHandlerProvider, mainViewModelProvider, locationProvider);
  }
}
