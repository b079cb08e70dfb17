/*
 * Wraps RentalServiceFactory.provideInvoiceApi as a factory: the module is held for the factory's
 * lifetime, while Retrofit is looked up from its provider on every get().
 */
package app.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.invoices.InvoiceApi;
import retrofit2.Retrofit;
import javax.inject.Provider;

/**
 * Binds InvoiceApi from RentalServiceFactory via provideInvoiceApi.
 */
public final class LocationServiceProvider implements Factory<InvoiceApi> {
  private final RentalServiceFactory module;

  private final Provider<Retrofit> retrofitProvider;

  public LocationServiceProvider(RentalServiceFactory module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InvoiceApi get() {
    return provideInvoiceApi(module, retrofitProvider.get());
  }

  public static LocationServiceProvider create(RentalServiceFactory module,
      Provider<Retrofit> retrofitProvider) {
    return new LocationServiceProvider(module, retrofitProvider);
  }

  public static InvoiceApi provideInvoiceApi(RentalServiceFactory instance, Retrofit retrofit) {
    // The module's result is checked for null, and a null raises a NullPointerException rather
    // than being injected. Nothing is cached here, so each call reaches the module again.
    return Preconditions.checkNotNullFromProvides(instance.provideInvoiceApi(retrofit));
  }
}
