/*
 * Creates a new ProfilePresenter on each get() call, taking a RegistrationController from the
 * stored provider; the static provideNavigator lets callers that already hold a controller build
 * one without a provider.
 */
package app.checkout.navigation;

import app.provide.services.RegistrationController;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigatorFactory implements Factory<ProfilePresenter> {
  private final Provider<RegistrationController> gatewayProvider;

  public NavigatorFactory(Provider<RegistrationController> gatewayProvider) {
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public ProfilePresenter get() {
    return provideNavigator(gatewayProvider.get());
  }

  public static NavigatorFactory create(Provider<RegistrationController> gatewayProvider) {
    return new NavigatorFactory(gatewayProvider);
  }

  public static ProfilePresenter provideNavigator(RegistrationController gateway) {
    return new ProfilePresenter(gateway);
  }
}
