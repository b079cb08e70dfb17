/*
 * Assigns three view model providers to fields of a BenefitCardDetailsFragment. Each field
 * receives the Provider itself rather than an instance, so the fragment decides when, and how
 * often, to call get() and obtain a view model. injectMembers runs the three static setters one
 * after another, and each setter can also be called on its own.
 */
package app.resources.card;

import com.quavedor.belsanix.details.BenefitCardConnectViewModel;
import com.quavedor.belsanix.details.BenefitCardDetailsFragment;
import com.quavedor.belsanix.details.BenefitCardDetailsViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BenefitCardDetailsFragmentMembersInjector implements MembersInjector<BenefitCardDetailsFragment> {
  private final Provider<BenefitCardConnectViewModel> benefitCardConnectVmProvider;

  private final Provider<BenefitCardDetailsViewModel> benefitCardStateVmProvider;

  private final Provider<SubscriptionViewModel> subscriptionsForBenefitCardVmProvider;

  public BenefitCardDetailsFragmentMembersInjector(
      Provider<BenefitCardConnectViewModel> benefitCardConnectVmProvider,
      Provider<BenefitCardDetailsViewModel> benefitCardStateVmProvider,
      Provider<SubscriptionViewModel> subscriptionsForBenefitCardVmProvider) {
    this.benefitCardConnectVmProvider = benefitCardConnectVmProvider;
    this.benefitCardStateVmProvider = benefitCardStateVmProvider;
    this.subscriptionsForBenefitCardVmProvider = subscriptionsForBenefitCardVmProvider;
  }

  @Override
  public void injectMembers(BenefitCardDetailsFragment instance) {
    // The setter names do not match the fields they write: injectPresenter stores the connect
    // provider, injectArguments the details provider and injectViewModel the subscription
    // provider, so rely on the assignment inside each setter.
    injectPresenter(instance, benefitCardConnectVmProvider);
    injectArguments(instance, benefitCardStateVmProvider);
    injectViewModel(instance, subscriptionsForBenefitCardVmProvider);
  }

  public static void injectPresenter(
      BenefitCardDetailsFragment instance,
      Provider<BenefitCardConnectViewModel> benefitCardConnectVmProvider) {
    // Only the Provider is stored; no view model is created during injection.
    instance.benefitCardConnectVmProvider = benefitCardConnectVmProvider;
  }

  public static void injectArguments(
      BenefitCardDetailsFragment instance,
      Provider<BenefitCardDetailsViewModel> benefitCardStateVmProvider) {
    instance.benefitCardStateVmProvider = benefitCardStateVmProvider;
  }

  public static void injectViewModel(
      BenefitCardDetailsFragment instance,
      Provider<SubscriptionViewModel> subscriptionsForBenefitCardVmProvider) {
    // The subscription view model provider ends up in subscriptionsForBenefitCardVmProvider,
    // matching the constructor argument of the same name.
    instance.subscriptionsForBenefitCardVmProvider = subscriptionsForBenefitCardVmProvider;
  }
}
