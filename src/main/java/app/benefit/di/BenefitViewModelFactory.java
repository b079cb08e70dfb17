package app.benefit.di;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new PromoCodeRepository on every get, passing the value currently supplied by
 * rxPrefsProvider.
 */
public final class BenefitViewModelFactory implements Factory<PromoCodeRepository> {
  private final Provider<j4.a_2<h4.d_2>> rxPrefsProvider;

  public BenefitViewModelFactory(Provider<j4.a_2<h4.d_2>> rxPrefsProvider) {
    this.rxPrefsProvider = rxPrefsProvider;
  }

  @Override
  public PromoCodeRepository get() {
    return newInstance(rxPrefsProvider.get());
  }

  public static BenefitViewModelFactory create(
      Provider<j4.a_2<h4.d_2>> rxPrefsProvider) {
    return new BenefitViewModelFactory(rxPrefsProvider);
  }

  /**
   * Static entry so callers can build the repository without a provider.
   */
  public static PromoCodeRepository newInstance(j4.a_2<h4.d_2> rxPrefs) {
    return new PromoCodeRepository(rxPrefs);
  }
}
