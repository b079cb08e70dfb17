/*
 * Supplies an InvoiceChargeApi to Dagger: each get() fetches a Retrofit from the injected provider
 * and passes it through provideApi to ApiProvider.INSTANCE's provideInvoiceFailedApi.
 */
package app.di.offers;

import com.quavedor.wallet.invoice.failed.InvoiceChargeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class InvoiceFailedApiProvider implements Factory<InvoiceChargeApi> {
  private final Provider<Retrofit> retrofitProvider;

  public InvoiceFailedApiProvider(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InvoiceChargeApi get() {
    return provideApi(retrofitProvider.get());
  }

  /**
   * Only stores the provider; no Retrofit is requested until get() runs, so creating this factory
   * never touches Retrofit.
   */
  public static InvoiceFailedApiProvider create(Provider<Retrofit> retrofitProvider) {
    return new InvoiceFailedApiProvider(retrofitProvider);
  }

  /**
   * Delegates to the failed-invoice method and passes the result through Preconditions.checkNotNullFromProvides.
   */
  public static InvoiceChargeApi provideApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiProvider.INSTANCE.provideInvoiceFailedApi(retrofit));
  }
}
