/*
 * Hands out the PushTokenApi created by ApiServiceFactory: each get() takes a Retrofit from
 * retrofitProvider and passes it, together with the stored module, to providePushTokenApi.
 */
package app.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pushtoken.PushTokenApi;
import retrofit2.Retrofit;
import javax.inject.Provider;

/**
 * Binds PushTokenApi using the module's providePushTokenApi.
 */
public final class InvoiceServiceProvider implements Factory<PushTokenApi> {
  private final ApiServiceFactory module;

  private final Provider<Retrofit> retrofitProvider;

  public InvoiceServiceProvider(ApiServiceFactory module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PushTokenApi get() {
    return providePushTokenApi(module, retrofitProvider.get());
  }

  public static InvoiceServiceProvider create(ApiServiceFactory module,
      Provider<Retrofit> retrofitProvider) {
    return new InvoiceServiceProvider(module, retrofitProvider);
  }

  public static PushTokenApi providePushTokenApi(ApiServiceFactory instance, Retrofit retrofit) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of returning it, so consumers of this binding can rely on a non-null value.
    return Preconditions.checkNotNullFromProvides(instance.providePushTokenApi(retrofit));
  }
}
