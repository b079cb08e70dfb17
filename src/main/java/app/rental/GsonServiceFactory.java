/*
 * Builds RentalErrorMapper objects for Dagger from a Gson provider, one new mapper per get().
 */
package app.rental;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GsonServiceFactory implements Factory<RentalErrorMapper> {

    private final Provider<Gson> gsonProvider;

    public GsonServiceFactory(Provider<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    public static GsonServiceFactory create(Provider<Gson> gsonProvider) {
        return new GsonServiceFactory(gsonProvider);
    }

    /**
     * Wraps the given Gson without asking the provider.
     */
    public static RentalErrorMapper newInstance(Gson gson) {
        return new RentalErrorMapper(gson);
    }

    /**
     * Asks the provider for Gson each time; whether that Gson is shared is up to the provider.
     */
    @Override public RentalErrorMapper get() {
        return newInstance(gsonProvider.get());
    }
}
