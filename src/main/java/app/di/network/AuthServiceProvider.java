/*
 * Exposes the LoginApi that ApiServiceFactory builds from a Retrofit instance: get() fetches a
 * Retrofit from its provider and delegates to provideLoginApi, which calls the module and rejects
 * a null result with a NullPointerException.
 */
package app.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import login.LoginApi;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class AuthServiceProvider implements Factory<LoginApi> {
  private final ApiServiceFactory module;

  private final Provider<Retrofit> retrofitProvider;

  public AuthServiceProvider(ApiServiceFactory module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginApi get() {
    // The module object is held directly, while Retrofit comes from a provider on each call, so
    // each get() uses whatever Retrofit that provider yields at that moment.
    return provideLoginApi(module, retrofitProvider.get());
  }

  public static AuthServiceProvider create(ApiServiceFactory module,
      Provider<Retrofit> retrofitProvider) {
    return new AuthServiceProvider(module, retrofitProvider);
  }

  public static LoginApi provideLoginApi(ApiServiceFactory instance, Retrofit retrofit) {
    // The module method called here is provideLoginApi, and its result must be assignable to
    // LoginApi.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginApi(retrofit));
  }
}
