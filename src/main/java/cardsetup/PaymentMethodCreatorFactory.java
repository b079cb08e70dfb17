/*
 * Dagger factory that keeps only the two providers and resolves both on each get, building a new
 * creator every time.
 */
package cardsetup;

import app.payments.stripe.StripeErrorMapper;
import com.stripe.android.Stripe;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a PaymentMethodCreator over the Stripe client and the Stripe error mapper.
 */
public final class PaymentMethodCreatorFactory implements Factory<PaymentMethodCreator> {
  /**
   * Holds the provider rather than the Stripe client, so the client is fetched only when a creator
   * is built.
   */
  private final Provider<Stripe> stripeProvider;

  private final Provider<StripeErrorMapper> errorMapperProvider;

  public PaymentMethodCreatorFactory(Provider<Stripe> stripeProvider, Provider<StripeErrorMapper> errorMapperProvider) {
    this.stripeProvider = stripeProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public PaymentMethodCreator get() {
    // The argument order follows PaymentMethodCreator's constructor: the client first, the mapper
    // second.
    return new PaymentMethodCreator(stripeProvider.get(), errorMapperProvider.get());
  }

  /**
   * The static entry; it only wraps the constructor.
   */
  public static PaymentMethodCreatorFactory create(Provider<Stripe> stripeProvider,
      Provider<StripeErrorMapper> errorMapperProvider) {
    return new PaymentMethodCreatorFactory(stripeProvider, errorMapperProvider);
  }
}
