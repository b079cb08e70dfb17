/*
 * Exposes a RentalNoticeFacade by taking a RentalNoticeFacadeImpl from its provider and passing it
 * to RentalNoticeModule.instance.provideRentalNoticeFacade. EmptyInstanceFactory has the matching
 * Factory type to serve as that provider.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WrappedServiceFactory implements Factory<RentalNoticeFacade> {
  private final Provider<RentalNoticeFacadeImpl> rentalNoticeFacadeProvider;
  public WrappedServiceFactory(Provider<RentalNoticeFacadeImpl> rentalNoticeFacadeProvider) {
    this.rentalNoticeFacadeProvider = rentalNoticeFacadeProvider;
  }

  public static WrappedServiceFactory create(Provider<RentalNoticeFacadeImpl> rentalNoticeFacadeProvider) {
    return new WrappedServiceFactory(rentalNoticeFacadeProvider);
  }

  @Override
  public RentalNoticeFacade get() {
    return provideWrapped(rentalNoticeFacadeProvider.get());
  }

  /**
   * The null check covers only the module's result; a null service is passed on unchecked.
   */
  public static RentalNoticeFacade provideWrapped(RentalNoticeFacadeImpl service) {
    return Preconditions.checkNotNullFromProvides(RentalNoticeModule.instance.provideRentalNoticeFacade(service));
  }
}
