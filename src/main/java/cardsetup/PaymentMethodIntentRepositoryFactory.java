/*
 * Dagger factory that keeps the API and error mapper providers and resolves both on each get, so
 * every call builds a new repository.
 */
package cardsetup;

import com.quavedor.payments.PaymentErrorMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a PaymentMethodIntentRepository from its API and the payments error mapper.
 */
public final class PaymentMethodIntentRepositoryFactory implements Factory<PaymentMethodIntentRepository> {
  /**
   * Resolved only in get, so building the factory creates no API.
   */
  private final Provider<PaymentMethodIntentApi> apiProvider;

  private final Provider<PaymentErrorMapper> errorMapperProvider;

  public PaymentMethodIntentRepositoryFactory(Provider<PaymentMethodIntentApi> apiProvider,
      Provider<PaymentErrorMapper> errorMapperProvider) {
    this.apiProvider = apiProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public PaymentMethodIntentRepository get() {
    // The argument order follows the repository's constructor: the API first, the mapper second.
    return new PaymentMethodIntentRepository(apiProvider.get(), errorMapperProvider.get());
  }

  /**
   * The static entry; it only wraps the constructor.
   */
  public static PaymentMethodIntentRepositoryFactory create(Provider<PaymentMethodIntentApi> apiProvider,
      Provider<PaymentErrorMapper> errorMapperProvider) {
    return new PaymentMethodIntentRepositoryFactory(apiProvider, errorMapperProvider);
  }
}
