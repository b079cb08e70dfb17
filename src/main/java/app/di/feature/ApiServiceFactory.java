/*
 * Supplies the RegistrationApi by handing a Retrofit instance from its provider to
 * RegistrationModule on each get(). FeatureComponentFactory uses it without a caching wrapper, so
 * every resolution asks the module again.
 */
package app.di.feature;

import app.provide.services.RegistrationApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class ApiServiceFactory implements Factory<RegistrationApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RegistrationApi get() {
    // In the registration component, retrofitProvider asks the core component for its secondary
    // Retrofit on each call.
    return provideApiService(retrofitProvider.get());
  }

  public static ApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(retrofitProvider);
  }

  public static RegistrationApi provideApiService(Retrofit retrofit) {
    // Delegates to RegistrationModule, and the module result goes through Preconditions.checkNotNullFromProvides before it is
    // returned.
    return Preconditions.checkNotNullFromProvides(RegistrationModule.INSTANCE.provideRegistrationApi(retrofit));
  }
}
