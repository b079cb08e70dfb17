package app.di.offers;

import app.offers.ContractsApi;

import hu.e_2;
import hu.i_2;

import retrofit2.Retrofit;

import zw.a_2;

/**
 * Provides ContractsApi built from Retrofit through the systems service method.
 */
public final class PaymentMethodApiProvider implements e_2<ContractsApi> {
  private final a_2<Retrofit> retrofitProvider;

  public PaymentMethodApiProvider(a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContractsApi get() {
    return provideApi(retrofitProvider.get());
  }

  public static PaymentMethodApiProvider create(a_2<Retrofit> retrofitProvider) {
    return new PaymentMethodApiProvider(retrofitProvider);
  }

  /**
   * The result goes through i_2.f before it is returned.
   */
  public static ContractsApi provideApi(Retrofit retrofit) {
    return i_2.f(ApiProvider.INSTANCE.provideSystemsService(retrofit));
  }
}
