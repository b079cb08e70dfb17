/*
 * Builds BenefitCardDetailsViewModel instances for Dagger from a BenefitCardType and a
 * ProfileRepository. get() pulls both values from their providers on each call and hands them to
 * newInstance, so every call yields a new view model. create wraps the two providers for use in
 * the component, and newInstance builds the view model directly when the caller already holds both
 * values.
 */
package app.resources.card;

import account.profile.ProfileRepository;
import com.quavedor.belsanix.details.BenefitCardDetailsViewModel;
import com.quavedor.data.configuration.model.BenefitCardType;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BenefitCardDetailsArgumentsFactory implements Factory<BenefitCardDetailsViewModel> {
  private final Provider<BenefitCardType> typeProvider;

  private final Provider<ProfileRepository> settingsProvider;

  public BenefitCardDetailsArgumentsFactory(Provider<BenefitCardType> typeProvider,
      Provider<ProfileRepository> settingsProvider) {
    this.typeProvider = typeProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public BenefitCardDetailsViewModel get() {
    // Arguments follow the view model constructor order: card type first, then the
    // ProfileRepository held in settingsProvider.
    return newInstance(typeProvider.get(), settingsProvider.get());
  }

  public static BenefitCardDetailsArgumentsFactory create(Provider<BenefitCardType> typeProvider,
      Provider<ProfileRepository> settingsProvider) {
    return new BenefitCardDetailsArgumentsFactory(typeProvider, settingsProvider);
  }

  public static BenefitCardDetailsViewModel newInstance(BenefitCardType type,
      ProfileRepository profileRepository) {
    return new BenefitCardDetailsViewModel(type, profileRepository);
  }
}
