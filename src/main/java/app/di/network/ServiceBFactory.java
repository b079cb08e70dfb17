/*
 * Supplies an EmailConfirmationApi for injection: get() takes a Retrofit from its provider and
 * passes it, together with the held ApiServiceFactory, to the static provideServiceB.
 */
package app.di.network;

import account.profile.EmailConfirmationApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ServiceBFactory implements Factory<EmailConfirmationApi> {
  /**
   * The same ApiServiceFactory object serves every call; unlike the Retrofit, it is not looked up
   * through a Provider.
   */
  private final ApiServiceFactory apiServiceFactory;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceBFactory(ApiServiceFactory apiServiceFactory,
      Provider<Retrofit> retrofitProvider) {
    this.apiServiceFactory = apiServiceFactory;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EmailConfirmationApi get() {
    // Nothing is cached, so each get() call asks for a Retrofit and builds the API again.
    return provideServiceB(apiServiceFactory, retrofitProvider.get());
  }

  public static ServiceBFactory create(ApiServiceFactory apiServiceFactory,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceBFactory(apiServiceFactory, retrofitProvider);
  }

  /**
   * The EmailConfirmationApi comes from provideEmailConfirmationApi. A null result raises
   * NullPointerException.
   */
  public static EmailConfirmationApi provideServiceB(ApiServiceFactory apiServiceFactory,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(apiServiceFactory.provideEmailConfirmationApi(retrofit));
  }
}
