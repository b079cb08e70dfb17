/*
 * Exposes the caller's Lazy ProfileRepository as a plain ProfileRepository binding through
 * RegistrationModule, receiving the Lazy from a provider on each get().
 */
package app.di.feature;

import account.profile.ProfileRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.Lazy;
import javax.inject.Provider;

public final class LazyUserFactory implements Factory<ProfileRepository> {
  private final Provider<Lazy<ProfileRepository>> lazyProvider;

  public LazyUserFactory(Provider<Lazy<ProfileRepository>> lazyProvider) {
    this.lazyProvider = lazyProvider;
  }

  @Override
  public ProfileRepository get() {
    // The component leaves this factory unwrapped, so each request for a ProfileRepository calls
    // the module again with the same Lazy instance.
    return provideUser(lazyProvider.get());
  }

  public static LazyUserFactory create(Provider<Lazy<ProfileRepository>> lazyProvider) {
    return new LazyUserFactory(lazyProvider);
  }

  public static ProfileRepository provideUser(Lazy<ProfileRepository> lazy) {
    // Calls provideRegistrationRepository with the Lazy, and the result goes through Preconditions.checkNotNullFromProvides before
    // it is returned.
    return Preconditions.checkNotNullFromProvides(RegistrationModule.INSTANCE.provideRegistrationRepository(lazy));
  }
}
