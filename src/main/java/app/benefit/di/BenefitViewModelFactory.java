/*
 * Supplies PromoCodeRepository instances to the Dagger graph, each built on the RxDataStore of
 * Preferences taken from the injected provider. create() wraps a provider in a factory, while
 * newInstance() builds directly from a data store already in hand.
 */
package app.benefit.di;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.rxjava2.RxDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BenefitViewModelFactory implements Factory<PromoCodeRepository> {
  private final Provider<RxDataStore<Preferences>> rxPrefsProvider;

  public BenefitViewModelFactory(Provider<RxDataStore<Preferences>> rxPrefsProvider) {
    this.rxPrefsProvider = rxPrefsProvider;
  }

  @Override
  public PromoCodeRepository get() {
    // A fresh PromoCodeRepository is built on every call; whether the data store itself is shared
    // depends on how its provider is scoped.
    return newInstance(rxPrefsProvider.get());
  }

  public static BenefitViewModelFactory create(
      Provider<RxDataStore<Preferences>> rxPrefsProvider) {
    return new BenefitViewModelFactory(rxPrefsProvider);
  }

  public static PromoCodeRepository newInstance(RxDataStore<Preferences> rxPrefs) {
    return new PromoCodeRepository(rxPrefs);
  }
}
