/*
 * Fills OffersActivity's sessionVerifier field with a SessionGuard taken from the injected
 * provider, one lookup per injectMembers call.
 */
package app.di.offers;

import com.quavedor.common.SessionGuard;
import com.quavedor.offer.OffersActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OffersActivityMembersInjectorImpl implements MembersInjector<OffersActivity> {
  private final Provider<SessionGuard> currencyProvider;

  public OffersActivityMembersInjectorImpl(Provider<SessionGuard> currencyProvider) {
    this.currencyProvider = currencyProvider;
  }

  @Override
  public void injectMembers(OffersActivity instance) {
    injectCurrency(instance, currencyProvider.get());
  }

  public static void injectCurrency(OffersActivity instance, SessionGuard currency) {
    // A direct field write from another package, so sessionVerifier has to be public on
    // OffersActivity for this to compile.
    instance.sessionVerifier = currency;
  }
}
