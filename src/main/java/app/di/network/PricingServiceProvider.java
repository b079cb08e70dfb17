/*
 * Obtains DocumentUploadApi from the RentalServiceFactory module. The constructor stores the
 * module and a Retrofit provider, and get() passes the module and a freshly fetched Retrofit to
 * the static provideDocumentUploadApi.
 */
package app.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import registration2.DocumentUploadApi;
import retrofit2.Retrofit;
import javax.inject.Provider;

/**
 * Binds DocumentUploadApi from RentalServiceFactory via provideDocumentUploadApi.
 */
public final class PricingServiceProvider implements Factory<DocumentUploadApi> {
  private final RentalServiceFactory module;

  private final Provider<Retrofit> retrofitProvider;

  public PricingServiceProvider(RentalServiceFactory module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DocumentUploadApi get() {
    return provideDocumentUploadApi(module, retrofitProvider.get());
  }

  public static PricingServiceProvider create(RentalServiceFactory module,
      Provider<Retrofit> retrofitProvider) {
    return new PricingServiceProvider(module, retrofitProvider);
  }

  /**
   * The result of provideDocumentUploadApi must be assignable to DocumentUploadApi.
   */
  public static DocumentUploadApi provideDocumentUploadApi(RentalServiceFactory instance,
      Retrofit retrofit) {
    // A null from the module becomes a NullPointerException here. The module is asked again on
    // every call, so any reuse of the API object is left to that module.
    return Preconditions.checkNotNullFromProvides(instance.provideDocumentUploadApi(retrofit));
  }
}
