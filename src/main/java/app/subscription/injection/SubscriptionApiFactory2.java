/*
 * Dagger factory for SubscriptionApi. get takes a Retrofit from its provider, and
 * provideSubscriptionApi has SubscriptionApiFactory.INSTANCE create the API from it.
 */
package app.subscription.injection;

import dagger.internal.Factory;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SubscriptionApiFactory2 implements Factory<SubscriptionApi> {
  private final Provider<Retrofit> retrofitProvider;

  public SubscriptionApiFactory2(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SubscriptionApi get() {
    // No result is kept, so every call runs createSubscriptionApi again.
    return provideSubscriptionApi(retrofitProvider.get());
  }

  public static SubscriptionApiFactory2 create(Provider<Retrofit> retrofitProvider) {
    return new SubscriptionApiFactory2(retrofitProvider);
  }

  /**
   * Callers that already hold a Retrofit can call this directly, without a factory instance.
   */
  public static SubscriptionApi provideSubscriptionApi(Retrofit retrofit) {
    // The created API is passed through Preconditions.checkNotNullFromProvides before being returned.
    return Preconditions.checkNotNullFromProvides(SubscriptionApiFactory.INSTANCE.createSubscriptionApi(retrofit));
  }
}
