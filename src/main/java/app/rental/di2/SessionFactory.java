package app.rental.di2;

import app.provide.services.RegistrationRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a VerificationCodeProcessor from a single repository provider.
 */
public final class SessionFactory implements Factory<VerificationCodeProcessor> {
  private final Provider<RegistrationRepository> carProvider;

  public SessionFactory(Provider<RegistrationRepository> carProvider) {
    this.carProvider = carProvider;
  }

  public static SessionFactory create(
      Provider<RegistrationRepository> carProvider) {
    return new SessionFactory(carProvider);
  }

  public static VerificationCodeProcessor newInstance(RegistrationRepository rentalBookingRepository) {
    return new VerificationCodeProcessor(rentalBookingRepository);
  }

  @Override
  public VerificationCodeProcessor get() {
    // A new processor is made on every call; nothing is cached.
    return newInstance(carProvider.get());
  }
}
