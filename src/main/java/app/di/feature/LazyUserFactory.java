package app.di.feature;

import account.profile.ProfileRepository;
import hu.e_2;
import hu.i_2;
import kotlin.Lazy;
import zw.a_2;

/**
 * Adapts the component's Lazy<ProfileRepository> into a ProfileRepository provider.
 */
public final class LazyUserFactory implements e_2<ProfileRepository> {
  private final a_2<Lazy<ProfileRepository>> lazyProvider;

  public LazyUserFactory(a_2<Lazy<ProfileRepository>> lazyProvider) {
    this.lazyProvider = lazyProvider;
  }

  @Override
  public ProfileRepository get() {
    return provideUser(lazyProvider.get());
  }

  public static LazyUserFactory create(a_2<Lazy<ProfileRepository>> lazyProvider) {
    return new LazyUserFactory(lazyProvider);
  }

  public static ProfileRepository provideUser(Lazy<ProfileRepository> lazy) {
    // Calls provideRegistrationRepository with the Lazy, and the result goes through i_2.f before
    // it is returned.
    return i_2.f(RegistrationModule.INSTANCE.provideRegistrationRepository(lazy));
  }
}
