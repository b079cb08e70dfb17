/*
 * Creates a PhoneConfirmationPresenter from a PhoneEntryController and a
 * VerificationCodeProcessor. get pulls one of each from the providers on every call, so each
 * presenter receives whatever those providers hand out, whether new or shared.
 */
package app.rental.di2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RentalStateFactory implements Factory<PhoneConfirmationPresenter> {
  private final Provider<PhoneEntryController> composerProvider;

  private final Provider<VerificationCodeProcessor> carProvider;

  public RentalStateFactory(Provider<PhoneEntryController> composerProvider,
      Provider<VerificationCodeProcessor> carProvider) {
    this.composerProvider = composerProvider;
    this.carProvider = carProvider;
  }

  public static RentalStateFactory create(
      Provider<PhoneEntryController> composerProvider,
      Provider<VerificationCodeProcessor> carProvider) {
    return new RentalStateFactory(composerProvider, carProvider);
  }

  /**
   * The argument order matches the presenter constructor: the controller first, then the
   * processor.
   */
  public static PhoneConfirmationPresenter newInstance(PhoneEntryController contractComposer,
      VerificationCodeProcessor rentalCidHolder) {
    return new PhoneConfirmationPresenter(contractComposer, rentalCidHolder);
  }

  @Override
  public PhoneConfirmationPresenter get() {
    return newInstance(composerProvider.get(), carProvider.get());
  }
}
