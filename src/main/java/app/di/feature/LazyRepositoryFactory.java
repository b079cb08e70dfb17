/*
 * Turns the caller-supplied Lazy token provider into a RegistrationTokenProvider binding by
 * passing the Lazy from its provider to RegistrationModule.provideRepository. In the registration
 * component that provider is an InstanceFactory, so every get() hands the module the same Lazy.
 */
package app.di.feature;

import app.provide.services.RegistrationTokenProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.Lazy;
import javax.inject.Provider;

public final class LazyRepositoryFactory implements Factory<RegistrationTokenProvider> {
  private final Provider<Lazy<? extends RegistrationTokenProvider>> lazyProvider;

  public LazyRepositoryFactory(
      Provider<Lazy<? extends RegistrationTokenProvider>> lazyProvider) {
    this.lazyProvider = lazyProvider;
  }

  @Override
  public RegistrationTokenProvider get() {
    // Nothing is cached here and the component does not wrap this factory, so each resolution
    // calls the module again.
    return provideRepository(lazyProvider.get());
  }

  public static LazyRepositoryFactory create(
      Provider<Lazy<? extends RegistrationTokenProvider>> lazyProvider) {
    return new LazyRepositoryFactory(lazyProvider);
  }

  public static RegistrationTokenProvider provideRepository(
      Lazy<? extends RegistrationTokenProvider> lazy) {
    // The module result is passed through Preconditions.checkNotNullFromProvides before it is returned, the same step every
    // module-backed factory here applies.
    return Preconditions.checkNotNullFromProvides(RegistrationModule.INSTANCE.provideRepository(lazy));
  }
}
