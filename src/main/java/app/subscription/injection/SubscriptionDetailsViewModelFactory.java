/*
 * Despite its name, this Dagger factory builds SubscriptionChangeViewModel instances, each
 * wrapping an interactor from the provider. SubscriptionDetailsViewModel comes from
 * SubscriptionDetailsConfigFactory instead.
 */
package app.subscription.injection;

import com.quavedor.subscription.details.SubscriptionChangeViewModel;
import com.quavedor.subscription.details.SubscriptionDetailsInteractor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SubscriptionDetailsViewModelFactory implements Factory<SubscriptionChangeViewModel> {
  private final Provider<SubscriptionDetailsInteractor> interactorProvider;

  public SubscriptionDetailsViewModelFactory(
      Provider<SubscriptionDetailsInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SubscriptionChangeViewModel get() {
    // A new view model is made on every call, so two gets never return the same object.
    return provideSubscriptionDetailsViewModel(interactorProvider.get());
  }

  public static SubscriptionDetailsViewModelFactory create(
      Provider<SubscriptionDetailsInteractor> interactorProvider) {
    return new SubscriptionDetailsViewModelFactory(interactorProvider);
  }

  public static SubscriptionChangeViewModel provideSubscriptionDetailsViewModel(
      SubscriptionDetailsInteractor interactor) {
    // Callers that already hold an interactor can use this without a factory instance.
    return new SubscriptionChangeViewModel(interactor);
  }
}
