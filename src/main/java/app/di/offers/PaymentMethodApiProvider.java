/*
 * Supplies a ContractsApi to Dagger: get() obtains a Retrofit, and provideApi builds the API from
 * it through ApiProvider.INSTANCE's provideSystemsService.
 */
package app.di.offers;

import app.offers.ContractsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class PaymentMethodApiProvider implements Factory<ContractsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public PaymentMethodApiProvider(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContractsApi get() {
    // A new Retrofit lookup runs on each get(); the factory stores nothing but the provider.
    return provideApi(retrofitProvider.get());
  }

  public static PaymentMethodApiProvider create(Provider<Retrofit> retrofitProvider) {
    return new PaymentMethodApiProvider(retrofitProvider);
  }

  /**
   * The result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static ContractsApi provideApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiProvider.INSTANCE.provideSystemsService(retrofit));
  }
}
