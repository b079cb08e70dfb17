package app.di.network;

import hu.e_2;
import hu.i_2;
import invoice.InvoiceApi;
import retrofit2.Retrofit;
import zw.a_2;

/**
 * Binds InvoiceApi from RentalServiceFactory via provideZoneApi.
 */
public final class LocationServiceProvider implements e_2<InvoiceApi> {
  private final RentalServiceFactory module;

  private final a_2<Retrofit> retrofitProvider;

  public LocationServiceProvider(RentalServiceFactory module, a_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InvoiceApi get() {
    // Retrofit is fetched per request, so its lifetime follows retrofitProvider.
    return provideInvoiceApi(module, retrofitProvider.get());
  }

  public static LocationServiceProvider create(RentalServiceFactory module,
      a_2<Retrofit> retrofitProvider) {
    return new LocationServiceProvider(module, retrofitProvider);
  }

  /**
   * Static so the service can be produced from an existing module and Retrofit.
   */
  public static InvoiceApi provideInvoiceApi(RentalServiceFactory instance, Retrofit retrofit) {
    return i_2.f(instance.provideZoneApi(retrofit));
  }
}
