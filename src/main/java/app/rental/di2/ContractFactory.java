/*
 * Creates a PhoneEntryController from a registration controller, two long values and a
 * ResendTicker, each taken from its own provider. On every call, get asks all four providers again
 * and passes the results to newInstance, which calls the constructor directly.
 */
package app.rental.di2;

import app.provide.services.RegistrationController;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContractFactory implements Factory<PhoneEntryController> {
  private final Provider<RegistrationController> registrationProvider;

  /**
   * Supplies the start value; the end value comes from a separate provider of the same type, so
   * the two must not be swapped when wiring.
   */
  private final Provider<Long> startProvider;

  private final Provider<Long> endProvider;

  private final Provider<ResendTicker> resendTickerProvider;

  public ContractFactory(Provider<RegistrationController> registrationProvider,
      Provider<Long> startProvider, Provider<Long> endProvider,
      Provider<ResendTicker> resendTickerProvider) {
    this.registrationProvider = registrationProvider;
    this.startProvider = startProvider;
    this.endProvider = endProvider;
    this.resendTickerProvider = resendTickerProvider;
  }

  public static ContractFactory create(
      Provider<RegistrationController> registrationProvider, Provider<Long> startProvider,
      Provider<Long> endProvider, Provider<ResendTicker> resendTickerProvider) {
    return new ContractFactory(registrationProvider, startProvider, endProvider, resendTickerProvider);
  }

  public static PhoneEntryController newInstance(RegistrationController registrationRepository,
      long start, long end, ResendTicker resendTicker) {
    return new PhoneEntryController(registrationRepository, start, end, resendTicker);
  }

  @Override
  public PhoneEntryController get() {
    // The two Long values are unboxed to long here, so a provider returning null makes get throw
    // NullPointerException.
    return newInstance(registrationProvider.get(), startProvider.get(), endProvider.get(), resendTickerProvider.get());
  }
}
