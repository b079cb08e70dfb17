/*
 * Dagger factory that builds the WindowProvider for the credit card registration fragment. It
 * passes the fragment taken from its provider to
 * FragmentWindowProviderFactory.createWindowProvider.
 */
package registration.creditcard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ui.screen.WindowProvider;

/** Provides the {@link WindowProvider} for a {@link CreditCardRegisterFragment}. */
public final class PaymentsModule implements Factory<WindowProvider> {
  private final FragmentWindowProviderFactory clientFactory;
  private final Provider<CreditCardRegisterFragment> fragmentProvider;

  public PaymentsModule(
      FragmentWindowProviderFactory clientFactory,
      Provider<CreditCardRegisterFragment> fragmentProvider) {
    this.clientFactory = clientFactory;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public WindowProvider get() {
    // Fetches the fragment and calls createWindowProvider again on each get(); nothing is cached
    // here.
    return providePaymentsClient(clientFactory, fragmentProvider.get());
  }

  public static WindowProvider providePaymentsClient(
      FragmentWindowProviderFactory clientFactory,
      CreditCardRegisterFragment fragment)
      {
    // A null from createWindowProvider makes checkNotNullFromProvides throw instead of injecting
    // null.
    return Preconditions.checkNotNullFromProvides(clientFactory.createWindowProvider(fragment));
  }

}
