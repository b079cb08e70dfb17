package app.di.network;

import hu.e_2;
import hu.i_2;
import registration2.DocumentUploadApi;
import retrofit2.Retrofit;
import zw.a_2;

/**
 * Binds DocumentUploadApi from RentalServiceFactory via provideSessionApi.
 */
public final class PricingServiceProvider implements e_2<DocumentUploadApi> {
  private final RentalServiceFactory module;

  private final a_2<Retrofit> retrofitProvider;

  public PricingServiceProvider(RentalServiceFactory module, a_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DocumentUploadApi get() {
    // The Retrofit lookup is deferred until a DocumentUploadApi is actually needed.
    return provideDocumentUploadApi(module, retrofitProvider.get());
  }

  public static PricingServiceProvider create(RentalServiceFactory module,
      a_2<Retrofit> retrofitProvider) {
    return new PricingServiceProvider(module, retrofitProvider);
  }

  /**
   * The result of provideSessionApi must be assignable to DocumentUploadApi.
   */
  public static DocumentUploadApi provideDocumentUploadApi(RentalServiceFactory instance,
      Retrofit retrofit) {
    return i_2.f(instance.provideSessionApi(retrofit));
  }
}
