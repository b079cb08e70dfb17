/*
 * Creates a VerificationCodeProcessor around a RegistrationController, pulled from a single
 * provider each time get is called.
 */
package app.rental.di2;

import app.provide.services.RegistrationController;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionFactory implements Factory<VerificationCodeProcessor> {
  private final Provider<RegistrationController> carProvider;

  public SessionFactory(Provider<RegistrationController> carProvider) {
    this.carProvider = carProvider;
  }

  public static SessionFactory create(
      Provider<RegistrationController> carProvider) {
    return new SessionFactory(carProvider);
  }

  /**
   * Calls the constructor directly without going through the provider, for callers that already
   * hold a controller.
   */
  public static VerificationCodeProcessor newInstance(RegistrationController rentalBookingRepository) {
    return new VerificationCodeProcessor(rentalBookingRepository);
  }

  @Override
  public VerificationCodeProcessor get() {
    return newInstance(carProvider.get());
  }
}
