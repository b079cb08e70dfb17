/*
 * Supplies a versioned JSON store whose value type is CurrentActivity itself rather than an
 * Optional. AppStorage.INSTANCE.activityStore builds it from a store factory and a
 * SharedPrefsDelegates.
 */
package app.di.network;

import app.api.RxVersionedJsonStore;
import com.quavedor.data.rental.model.CurrentActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RentalListFactory implements Factory<RxVersionedJsonStore<CurrentActivity>> {
  private final Provider<RxVersionedJsonStore.Factory> storeFactoryProvider;

  private final Provider<SharedPrefsDelegates> prefsProvider;

  public RentalListFactory(Provider<RxVersionedJsonStore.Factory> storeFactoryProvider,
      Provider<SharedPrefsDelegates> prefsProvider) {
    this.storeFactoryProvider = storeFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public RxVersionedJsonStore<CurrentActivity> get() {
    // Both providers are queried on every call, store factory first, and nothing is kept between
    // calls; a null store from activityStore ends in NullPointerException.
    return provideRentalList(storeFactoryProvider.get(), prefsProvider.get());
  }

  public static RentalListFactory create(Provider<RxVersionedJsonStore.Factory> storeFactoryProvider,
      Provider<SharedPrefsDelegates> prefsProvider) {
    return new RentalListFactory(storeFactoryProvider, prefsProvider);
  }

  public static RxVersionedJsonStore<CurrentActivity> provideRentalList(
      RxVersionedJsonStore.Factory storeFactory, SharedPrefsDelegates prefs) {
    return Preconditions.checkNotNullFromProvides(
        AppStorage.INSTANCE.activityStore(storeFactory, prefs));
  }
}
