/*
 * Dagger factory that wraps a SubscriptionDetailsInteractor, taken from its provider, in a new
 * SubscriptionDetailsPresenter on every get.
 */
package app.subscription.injection;

import com.quavedor.subscription.details.SubscriptionDetailsInteractor;
import com.quavedor.subscription.details.SubscriptionDetailsPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SubscriptionDetailsPresenterFactory implements Factory<SubscriptionDetailsPresenter> {
  private final Provider<SubscriptionDetailsInteractor> interactorProvider;

  public SubscriptionDetailsPresenterFactory(
      Provider<SubscriptionDetailsInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SubscriptionDetailsPresenter get() {
    // The interactor is fetched on each call. If the provider is
    // SubscriptionDetailsInteractorFactory, each presenter therefore gets its own interactor.
    return provideSubscriptionDetailsPresenter(interactorProvider.get());
  }

  public static SubscriptionDetailsPresenterFactory create(
      Provider<SubscriptionDetailsInteractor> interactorProvider) {
    return new SubscriptionDetailsPresenterFactory(interactorProvider);
  }

  public static SubscriptionDetailsPresenter provideSubscriptionDetailsPresenter(
      SubscriptionDetailsInteractor interactor) {
    // Callers that already hold an interactor can use this without a factory instance.
    return new SubscriptionDetailsPresenter(interactor);
  }
}
