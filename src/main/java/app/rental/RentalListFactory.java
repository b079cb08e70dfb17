/*
 * Supplies Dagger with CurrentActivityRepository objects. The factory stores a provider of a
 * versioned JSON store typed to CurrentActivity, and each get() takes a store from it and builds a
 * new repository around that store.
 */
package app.rental;

import com.quavedor.data.rental.model.CurrentActivity;

import app.api.RxVersionedJsonStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RentalListFactory implements Factory<CurrentActivityRepository> {

    /**
     * Typed to CurrentActivity, so only a store of that element type can be wired in here.
     */
    private final Provider<RxVersionedJsonStore<CurrentActivity>> rentalProvider;

    public RentalListFactory(Provider<RxVersionedJsonStore<CurrentActivity>> rentalProvider) {
        this.rentalProvider = rentalProvider;
    }

    public static RentalListFactory create(Provider<RxVersionedJsonStore<CurrentActivity>> rentalProvider) {
        return new RentalListFactory(rentalProvider);
    }

    /**
     * Builds the repository from a store the caller already has.
     */
    public static CurrentActivityRepository newInstance(RxVersionedJsonStore<CurrentActivity> rxVersionedJsonStore) {
        return new CurrentActivityRepository(rxVersionedJsonStore);
    }

    /**
     * A new repository on every call; repositories share one store only if the provider hands out
     * the same instance.
     */
    @Override public CurrentActivityRepository get() {
        return newInstance(rentalProvider.get());
    }
}
