/*
 * Provides the BenefitCardType for the details screen by passing the current
 * BenefitCardDetailsFragment to BenefitCardTypeModule.instance.provideBenefitCardType. Because the
 * type is read from the fragment, it can only be resolved once the fragment exists and its
 * provider can return it.
 */
package app.resources.card;

import com.quavedor.belsanix.details.BenefitCardDetailsFragment;
import com.quavedor.data.configuration.model.BenefitCardType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BenefitCardTypeFactory implements Factory<BenefitCardType> {
  private final Provider<BenefitCardDetailsFragment> fragmentProvider;

  public BenefitCardTypeFactory(Provider<BenefitCardDetailsFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public BenefitCardType get() {
    return provideBenefitCardType(fragmentProvider.get());
  }

  public static BenefitCardType provideBenefitCardType(BenefitCardDetailsFragment fragment) {
    // Throws a NullPointerException when the module returns null, so a fragment without a card
    // type fails at injection time.
    return Preconditions.checkNotNullFromProvides(BenefitCardTypeModule.instance.provideBenefitCardType(fragment));
  }

  public static BenefitCardTypeFactory create(Provider<BenefitCardDetailsFragment> fragmentProvider) {
    return new BenefitCardTypeFactory(fragmentProvider);
  }
}
