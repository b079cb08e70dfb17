package app.di.feature;

import app.provide.services.RegistrationTokenProvider;
import hu.e_2;
import hu.i_2;
import kotlin.Lazy;
import zw.a_2;

/**
 * Turns the Lazy given to the component into a RegistrationTokenProvider through
 * RegistrationModule.
 */
public final class LazyRepositoryFactory implements e_2<RegistrationTokenProvider> {
  private final a_2<Lazy<? extends RegistrationTokenProvider>> lazyProvider;

  public LazyRepositoryFactory(
      a_2<Lazy<? extends RegistrationTokenProvider>> lazyProvider) {
    this.lazyProvider = lazyProvider;
  }

  @Override
  public RegistrationTokenProvider get() {
    // The Lazy is handed over unresolved; whether and when it is forced is up to
    // RegistrationModule.
    return provideRepository(lazyProvider.get());
  }

  public static LazyRepositoryFactory create(
      a_2<Lazy<? extends RegistrationTokenProvider>> lazyProvider) {
    return new LazyRepositoryFactory(lazyProvider);
  }

  public static RegistrationTokenProvider provideRepository(
      Lazy<? extends RegistrationTokenProvider> lazy) {
    // The module result is passed through i_2.f before it is returned, the same step every
    // module-backed factory here applies.
    return i_2.f(RegistrationModule.INSTANCE.provideRepository(lazy));
  }
}
