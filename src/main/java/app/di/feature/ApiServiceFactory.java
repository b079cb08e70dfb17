package app.di.feature;

import app.provide.services.RegistrationApi;
import hu.e_2;
import hu.i_2;
import retrofit2.Retrofit;
import zw.a_2;

/**
 * Creates the RegistrationApi from whichever Retrofit the provider supplies; in the component that
 * is the secondary one.
 */
public final class ApiServiceFactory implements e_2<RegistrationApi> {
  private final a_2<Retrofit> retrofitProvider;

  public ApiServiceFactory(a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RegistrationApi get() {
    return provideApiService(retrofitProvider.get());
  }

  public static ApiServiceFactory create(a_2<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(retrofitProvider);
  }

  public static RegistrationApi provideApiService(Retrofit retrofit) {
    // Delegates to RegistrationModule, and the module result goes through i_2.f before it is
    // returned.
    return i_2.f(RegistrationModule.INSTANCE.provideRegistrationApi(retrofit));
  }
}
