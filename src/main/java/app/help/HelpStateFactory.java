/*
 * Supplies HelpPresenter instances assembled from a CustomerServiceSelector, a RentalStateHolder
 * (the type HelpPresenterFactory builds) and a RentalSystemRepository. get() pulls one value from
 * each provider and passes them positionally to newInstance. The field names do not match their
 * types, so the order of the constructor arguments is set by the types in newInstance's signature.
 */
package app.help;

import app.di.booking.RentalSystemRepository;
import app.injection.service.CustomerServiceSelector;

import com.quavedor.feature.help.RentalStateHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpStateFactory implements Factory<HelpPresenter> {
  /**
   * Supplies the CustomerServiceSelector, the first constructor argument.
   */
  private final Provider<CustomerServiceSelector> repositoryProvider;

  /**
   * Supplies the RentalStateHolder, the second constructor argument.
   */
  private final Provider<RentalStateHolder> helpProvider;

  /**
   * Supplies the RentalSystemRepository, the third constructor argument.
   */
  private final Provider<RentalSystemRepository> profileProvider;

  public HelpStateFactory(Provider<CustomerServiceSelector> repositoryProvider,
      Provider<RentalStateHolder> helpProvider, Provider<RentalSystemRepository> profileProvider) {
    this.repositoryProvider = repositoryProvider;
    this.helpProvider = helpProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public HelpPresenter get() {
    // Java evaluates the three get() calls left to right, so the selector is obtained before the
    // state holder and the repository.
    return newInstance(repositoryProvider.get(), helpProvider.get(), profileProvider.get());
  }

  public static HelpStateFactory create(
      Provider<CustomerServiceSelector> repositoryProvider,
      Provider<RentalStateHolder> helpProvider,
      Provider<RentalSystemRepository> profileProvider) {
    return new HelpStateFactory(repositoryProvider, helpProvider, profileProvider);
  }

  public static HelpPresenter newInstance(CustomerServiceSelector customerServiceSelector,
      RentalStateHolder helpRepository, RentalSystemRepository reservationRepository) {
    return new HelpPresenter(customerServiceSelector, helpRepository, reservationRepository);
  }
}
