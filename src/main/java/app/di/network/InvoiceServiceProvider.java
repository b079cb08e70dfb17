package app.di.network;

import hu.e_2;
import hu.i_2;
import pushtoken.PushTokenApi;
import retrofit2.Retrofit;
import zw.a_2;

/**
 * Binds PushTokenApi using the module's provideNotificationApi.
 */
public final class InvoiceServiceProvider implements e_2<PushTokenApi> {
  private final ApiServiceFactory module;

  private final a_2<Retrofit> retrofitProvider;

  public InvoiceServiceProvider(ApiServiceFactory module, a_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PushTokenApi get() {
    // Resolves Retrofit lazily, at the moment a PushTokenApi is requested.
    return providePushTokenApi(module, retrofitProvider.get());
  }

  public static InvoiceServiceProvider create(ApiServiceFactory module,
      a_2<Retrofit> retrofitProvider) {
    return new InvoiceServiceProvider(module, retrofitProvider);
  }

  /**
   * Static so the binding can be invoked directly with a concrete Retrofit.
   */
  public static PushTokenApi providePushTokenApi(ApiServiceFactory instance, Retrofit retrofit) {
    return i_2.f(instance.provideNotificationApi(retrofit));
  }
}
