/*
 * Builds HubErrorMapper objects for Dagger from a Gson provider. Each get() fetches Gson and
 * constructs a new mapper around it.
 */
package app.rental;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GsonRepositoryFactory implements Factory<HubErrorMapper> {

    private final Provider<Gson> gsonProvider;

    public GsonRepositoryFactory(Provider<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    public static GsonRepositoryFactory create(Provider<Gson> gsonProvider) {
        return new GsonRepositoryFactory(gsonProvider);
    }

    /**
     * Constructs directly from a Gson the caller already holds, skipping the provider.
     */
    public static HubErrorMapper newInstance(Gson gson) {
        return new HubErrorMapper(gson);
    }

    @Override public HubErrorMapper get() {
        return newInstance(gsonProvider.get());
    }
}
