package app.subscription.injection;

import com.quavedor.subscription.details.SubscriptionChangeViewModel;
import com.quavedor.subscription.details.SubscriptionDetailsInteractor;
import hu.e_2;

/**
 * Despite its name, this factory produces SubscriptionChangeViewModel, with a new instance on each
 * get call.
 */
public final class SubscriptionDetailsViewModelFactory implements e_2<SubscriptionChangeViewModel> {
  private final zw.a_2<SubscriptionDetailsInteractor> interactorProvider;

  public SubscriptionDetailsViewModelFactory(
      zw.a_2<SubscriptionDetailsInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SubscriptionChangeViewModel get() {
    // Each call asks the provider for an interactor, so sharing depends on how that provider is
    // scoped.
    return provideSubscriptionDetailsViewModel(interactorProvider.get());
  }

  public static SubscriptionDetailsViewModelFactory create(
      zw.a_2<SubscriptionDetailsInteractor> interactorProvider) {
    return new SubscriptionDetailsViewModelFactory(interactorProvider);
  }

  public static SubscriptionChangeViewModel provideSubscriptionDetailsViewModel(
      SubscriptionDetailsInteractor interactor) {
    return new SubscriptionChangeViewModel(interactor);
  }
}
