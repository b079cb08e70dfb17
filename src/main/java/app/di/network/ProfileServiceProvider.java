/*
 * Provides HistoryApi through ApiServiceFactory: get() reads a Retrofit from retrofitProvider and
 * forwards it, with the stored module, to provideHistoryApi.
 */
package app.di.network;

import history.HistoryApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class ProfileServiceProvider implements Factory<HistoryApi> {
  private final ApiServiceFactory module;

  private final Provider<Retrofit> retrofitProvider;

  public ProfileServiceProvider(ApiServiceFactory module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HistoryApi get() {
    return provideHistoryApi(module, retrofitProvider.get());
  }

  public static ProfileServiceProvider create(ApiServiceFactory module,
      Provider<Retrofit> retrofitProvider) {
    return new ProfileServiceProvider(module, retrofitProvider);
  }

  public static HistoryApi provideHistoryApi(ApiServiceFactory instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so this
    // binding never supplies a null HistoryApi. The module runs on every call.
    return Preconditions.checkNotNullFromProvides(instance.provideHistoryApi(retrofit));
  }
}
