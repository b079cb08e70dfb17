package app.di.offers;

import offer.coupon.di.CouponApi;

import hu.e_2;
import hu.i_2;

import retrofit2.Retrofit;

import zw.a_2;

/**
 * Provides CouponApi, created by the finance service method.
 */
public final class ContractApiProvider implements e_2<CouponApi> {
  private final a_2<Retrofit> retrofitProvider;

  public ContractApiProvider(a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CouponApi get() {
    return provideApi(retrofitProvider.get());
  }

  public static ContractApiProvider create(a_2<Retrofit> retrofitProvider) {
    return new ContractApiProvider(retrofitProvider);
  }

  /**
   * Creates the API with the Retrofit instance passed in and returns it through i_2.f.
   */
  public static CouponApi provideApi(Retrofit retrofit) {
    return i_2.f(ApiProvider.INSTANCE.provideFinanceService(retrofit));
  }
}
