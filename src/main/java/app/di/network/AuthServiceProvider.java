package app.di.network;

import hu.e_2;
import hu.i_2;
import login.LoginApi;
import retrofit2.Retrofit;
import zw.a_2;

/**
 * Binds LoginApi by asking the module for a service built on the supplied Retrofit.
 */
public final class AuthServiceProvider implements e_2<LoginApi> {
  private final ApiServiceFactory module;

  private final a_2<Retrofit> retrofitProvider;

  public AuthServiceProvider(ApiServiceFactory module, a_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginApi get() {
    // The Retrofit is fetched from its provider on every call, so scoping is decided by that
    // provider.
    return provideLoginApi(module, retrofitProvider.get());
  }

  public static AuthServiceProvider create(ApiServiceFactory module,
      a_2<Retrofit> retrofitProvider) {
    return new AuthServiceProvider(module, retrofitProvider);
  }

  /**
   * Static so callers can build the service without creating this provider.
   */
  public static LoginApi provideLoginApi(ApiServiceFactory instance, Retrofit retrofit) {
    // The module method called here is provideReceiptApi, and its result must be assignable to
    // LoginApi.
    return i_2.f(instance.provideReceiptApi(retrofit));
  }
}
