/*
 * Supplies the OfferApi that OfferListingPresenter_Factory takes as its first dependency; get()
 * resolves a Retrofit and delegates to provideApi.
 */
package app.di.offers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class OfferApiProvider implements Factory<OfferApi> {
  private final Provider<Retrofit> retrofitProvider;

  public OfferApiProvider(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OfferApi get() {
    return provideApi(retrofitProvider.get());
  }

  public static OfferApiProvider create(Provider<Retrofit> retrofitProvider) {
    return new OfferApiProvider(retrofitProvider);
  }

  /**
   * Static, so a component that already holds a Retrofit can call it without a factory; a null
   * from provideOffersApi becomes a NullPointerException.
   */
  public static OfferApi provideApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiProvider.INSTANCE.provideOffersApi(retrofit));
  }
}
