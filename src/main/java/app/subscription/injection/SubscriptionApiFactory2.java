package app.subscription.injection;

import hu.e_2;
import retrofit2.Retrofit;

/**
 * Provider that builds a new SubscriptionApi from the current Retrofit each time get is called.
 */
public final class SubscriptionApiFactory2 implements e_2<SubscriptionApi> {
  private final zw.a_2<Retrofit> retrofitProvider;

  public SubscriptionApiFactory2(zw.a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SubscriptionApi get() {
    return provideSubscriptionApi(retrofitProvider.get());
  }

  public static SubscriptionApiFactory2 create(zw.a_2<Retrofit> retrofitProvider) {
    return new SubscriptionApiFactory2(retrofitProvider);
  }

  public static SubscriptionApi provideSubscriptionApi(Retrofit retrofit) {
    // The created API is passed through hu.i_2.f before being returned.
    return hu.i_2.f(SubscriptionApiFactory.INSTANCE.createSubscriptionApi(retrofit));
  }
}
