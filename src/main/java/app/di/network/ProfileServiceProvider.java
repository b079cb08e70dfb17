package app.di.network;

import history.HistoryApi;
import hu.e_2;
import hu.i_2;
import retrofit2.Retrofit;
import zw.a_2;

/**
 * Binds HistoryApi through the module's provideHistoryApi.
 */
public final class ProfileServiceProvider implements e_2<HistoryApi> {
  private final ApiServiceFactory module;

  private final a_2<Retrofit> retrofitProvider;

  public ProfileServiceProvider(ApiServiceFactory module, a_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HistoryApi get() {
    // Each call asks retrofitProvider again, so this class keeps no instance of its own.
    return provideHistoryApi(module, retrofitProvider.get());
  }

  public static ProfileServiceProvider create(ApiServiceFactory module,
      a_2<Retrofit> retrofitProvider) {
    return new ProfileServiceProvider(module, retrofitProvider);
  }

  /**
   * Static form, which takes the module and Retrofit as plain arguments.
   */
  public static HistoryApi provideHistoryApi(ApiServiceFactory instance, Retrofit retrofit) {
    return i_2.f(instance.provideHistoryApi(retrofit));
  }
}
