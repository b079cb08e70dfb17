/*
 * Supplies a versioned JSON store of an Optional UserProfile. AppStorage.INSTANCE.profileStore
 * builds it from an RxVersionedJsonStore.Factory and a SharedPrefsDelegates that get() fetches
 * from its two providers on each call.
 */
package app.di.network;

import app.api.RxVersionedJsonStore;
import app.extensions.Optional;
import com.quavedor.data.profile.model.UserProfile;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserProfileFactory implements Factory<RxVersionedJsonStore<Optional<UserProfile>>> {
  private final Provider<RxVersionedJsonStore.Factory> storeFactoryProvider;

  private final Provider<SharedPrefsDelegates> prefsProvider;

  public UserProfileFactory(Provider<RxVersionedJsonStore.Factory> storeFactoryProvider,
      Provider<SharedPrefsDelegates> prefsProvider) {
    this.storeFactoryProvider = storeFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public RxVersionedJsonStore<Optional<UserProfile>> get() {
    // The store factory is resolved before the prefs because Java evaluates arguments left to
    // right; if the first provider throws, the second is never asked.
    return provideUserProfile(storeFactoryProvider.get(), prefsProvider.get());
  }

  public static UserProfileFactory create(
      Provider<RxVersionedJsonStore.Factory> storeFactoryProvider,
      Provider<SharedPrefsDelegates> prefsProvider) {
    return new UserProfileFactory(storeFactoryProvider, prefsProvider);
  }

  public static RxVersionedJsonStore<Optional<UserProfile>> provideUserProfile(
      RxVersionedJsonStore.Factory storeFactory, SharedPrefsDelegates prefs) {
    // Only a null store is rejected here, with NullPointerException; an empty Optional held by the
    // store passes this check.
    return Preconditions.checkNotNullFromProvides(
        AppStorage.INSTANCE.profileStore(storeFactory, prefs));
  }
}
