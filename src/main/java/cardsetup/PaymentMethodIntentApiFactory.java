/*
 * Dagger factory: get fetches Retrofit and goes through provideIntentApi. The static form also
 * lets callers that already hold a Retrofit use it without a factory.
 */
package cardsetup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides PaymentMethodIntentApi from Retrofit through PaymentApiModule.
 */
public final class PaymentMethodIntentApiFactory implements Factory<PaymentMethodIntentApi> {
  private final Provider<Retrofit> retrofitProvider;

  public PaymentMethodIntentApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentMethodIntentApi get() {
    return provideIntentApi(retrofitProvider.get());
  }

  public static PaymentMethodIntentApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new PaymentMethodIntentApiFactory(retrofitProvider);
  }

  /**
   * A null from the module throws here rather than being injected.
   */
  public static PaymentMethodIntentApi provideIntentApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(PaymentApiModule.INSTANCE.provideIntentApi(retrofit));
  }
}
