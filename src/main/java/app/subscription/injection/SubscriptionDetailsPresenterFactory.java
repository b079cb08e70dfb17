package app.subscription.injection;

import com.quavedor.subscription.details.SubscriptionDetailsInteractor;
import com.quavedor.subscription.details.SubscriptionDetailsPresenter;
import hu.e_2;

/**
 * Creates a new presenter on each get call, wrapping whatever interactor the provider returns.
 */
public final class SubscriptionDetailsPresenterFactory implements e_2<SubscriptionDetailsPresenter> {
  private final zw.a_2<SubscriptionDetailsInteractor> interactorProvider;

  public SubscriptionDetailsPresenterFactory(
      zw.a_2<SubscriptionDetailsInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SubscriptionDetailsPresenter get() {
    // When this and the change view model must see one shared interactor, its provider has to be
    // scoped.
    return provideSubscriptionDetailsPresenter(interactorProvider.get());
  }

  public static SubscriptionDetailsPresenterFactory create(
      zw.a_2<SubscriptionDetailsInteractor> interactorProvider) {
    return new SubscriptionDetailsPresenterFactory(interactorProvider);
  }

  public static SubscriptionDetailsPresenter provideSubscriptionDetailsPresenter(
      SubscriptionDetailsInteractor interactor) {
    return new SubscriptionDetailsPresenter(interactor);
  }
}
