package app.di.offers;

import hu.e_2;
import hu.i_2;

import retrofit2.Retrofit;

import zw.a_2;

/**
 * Provides OfferApi created from the given Retrofit instance.
 */
public final class OfferApiProvider implements e_2<OfferApi> {
  private final a_2<Retrofit> retrofitProvider;

  public OfferApiProvider(a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OfferApi get() {
    return provideApi(retrofitProvider.get());
  }

  public static OfferApiProvider create(a_2<Retrofit> retrofitProvider) {
    return new OfferApiProvider(retrofitProvider);
  }

  /**
   * Every call builds the API again; reuse must come from how the provider is scoped.
   */
  public static OfferApi provideApi(Retrofit retrofit) {
    return i_2.f(ApiProvider.INSTANCE.provideOffersApi(retrofit));
  }
}
