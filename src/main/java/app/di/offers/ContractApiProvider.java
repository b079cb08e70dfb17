/*
 * Supplies a CouponApi to Dagger: get() takes a Retrofit from the injected provider and hands it
 * to provideApi, which builds the API through ApiProvider.INSTANCE's provideFinanceService.
 */
package app.di.offers;

import offer.coupon.di.CouponApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class ContractApiProvider implements Factory<CouponApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ContractApiProvider(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CouponApi get() {
    // The Retrofit provider is asked again on every get(), and a null API result ends as a
    // NullPointerException from provideApi.
    return provideApi(retrofitProvider.get());
  }

  public static ContractApiProvider create(Provider<Retrofit> retrofitProvider) {
    return new ContractApiProvider(retrofitProvider);
  }

  /**
   * Creates the API with the Retrofit instance passed in and returns it through Preconditions.checkNotNullFromProvides.
   */
  public static CouponApi provideApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiProvider.INSTANCE.provideFinanceService(retrofit));
  }
}
