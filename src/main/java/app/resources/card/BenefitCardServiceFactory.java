/*
 * Provides the BenefitCardService by asking BenefitCardApiProvider.instance to build it from a
 * Retrofit instance, and checks that the result is not null.
 */
package app.resources.card;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BenefitCardServiceFactory implements Factory<BenefitCardService> {
  private final Provider<Retrofit> retrofitProvider;

  public BenefitCardServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BenefitCardService get() {
    return provideService(retrofitProvider.get());
  }

  public static BenefitCardServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new BenefitCardServiceFactory(retrofitProvider);
  }

  public static BenefitCardService provideService(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the provider method returns null,
    // so a missing service fails here at injection rather than at its first use.
    return Preconditions.checkNotNullFromProvides(BenefitCardApiProvider.instance.createBenefitCardApi(retrofit));
  }
}
