package app.di.offers;

import com.quavedor.wallet.invoice.failed.InvoiceChargeApi;

import hu.e_2;
import hu.i_2;

import retrofit2.Retrofit;

import zw.a_2;

/**
 * Provides InvoiceChargeApi for failed invoice handling, created from Retrofit.
 */
public final class InvoiceFailedApiProvider implements e_2<InvoiceChargeApi> {
  private final a_2<Retrofit> retrofitProvider;

  public InvoiceFailedApiProvider(a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InvoiceChargeApi get() {
    return provideApi(retrofitProvider.get());
  }

  public static InvoiceFailedApiProvider create(a_2<Retrofit> retrofitProvider) {
    return new InvoiceFailedApiProvider(retrofitProvider);
  }

  /**
   * Delegates to the failed-invoice method and passes the result through i_2.f.
   */
  public static InvoiceChargeApi provideApi(Retrofit retrofit) {
    return i_2.f(ApiProvider.INSTANCE.provideInvoiceFailedApi(retrofit));
  }
}
