/*
 * Builds ReserveErrorParser objects for Dagger; each get() pulls Gson from the provider and wraps
 * it in a new parser.
 */
package app.rental;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GsonStoreFactory implements Factory<ReserveErrorParser> {

    private final Provider<Gson> gsonProvider;

    public GsonStoreFactory(Provider<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    public static GsonStoreFactory create(Provider<Gson> gsonProvider) {
        return new GsonStoreFactory(gsonProvider);
    }

    /**
     * Direct construction from a Gson already in hand.
     */
    public static ReserveErrorParser newInstance(Gson gson) {
        return new ReserveErrorParser(gson);
    }

    @Override public ReserveErrorParser get() {
        return newInstance(gsonProvider.get());
    }
}
