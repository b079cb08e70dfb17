package app.register.phone;

import app.provide.services.RegistrationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PresenterProvider implements Factory<PhoneNumberPresenter> {
  private final Provider<RegistrationRepository> provider;

  public PresenterProvider(Provider<RegistrationRepository> provider) {
    this.provider = provider;
  }

  public static PresenterProvider create(
      Provider<RegistrationRepository> provider) {
    return new PresenterProvider(provider);
  }

  /**
   * Each get builds a new presenter with a fresh repository.
   */
  public static PhoneNumberPresenter newInstance(RegistrationRepository updaterComponent) {
    return new PhoneNumberPresenter(updaterComponent);
  }

  @Override
  public PhoneNumberPresenter get() {
    return newInstance(provider.get());
  }

}
