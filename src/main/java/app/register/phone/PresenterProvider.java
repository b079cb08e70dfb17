/*
 * Dagger factory that builds a PhoneNumberPresenter on each get() from a RegistrationController
 * drawn from the wrapped provider.
 */
package app.register.phone;

import app.provide.services.RegistrationController;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PresenterProvider implements Factory<PhoneNumberPresenter> {
  private final Provider<RegistrationController> provider;

  public PresenterProvider(Provider<RegistrationController> provider) {
    this.provider = provider;
  }

  public static PresenterProvider create(
      Provider<RegistrationController> provider) {
    return new PresenterProvider(provider);
  }

  /**
   * Takes a ready controller and skips the provider; get() goes through this method, so
   * construction changes belong here.
   */
  public static PhoneNumberPresenter newInstance(RegistrationController updaterComponent) {
    return new PhoneNumberPresenter(updaterComponent);
  }

  @Override
  public PhoneNumberPresenter get() {
    // The provider is asked once per get() and nothing is cached here; reuse is left to wrappers
    // such as a Lazy.
    return newInstance(provider.get());
  }

}
