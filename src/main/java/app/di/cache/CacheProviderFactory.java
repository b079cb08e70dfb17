package app.di.cache;

import hu.e_2;

import zw.a_2;

/**
 * Passes the database provider itself, not its value, so the repository decides when to read it.
 */
public final class CacheProviderFactory implements e_2<DistanceUnitRepository> {
    private final a_2<j4.a_2<h4.d_2>> providerField;

    public CacheProviderFactory(a_2<j4.a_2<h4.d_2>> providerField) {
        this.providerField = providerField;
    }

    public static CacheProviderFactory create(
            a_2<j4.a_2<h4.d_2>> providerField) {
        return new CacheProviderFactory(providerField);
    }

    /**
     * Builds a new repository per call; sharing comes only from the wrapping in the component.
     */
    public static DistanceUnitRepository provide(j4.a_2<h4.d_2> dbProvider) {
        return new DistanceUnitRepository(dbProvider);
    }

    @Override
    public DistanceUnitRepository get() {
        return provide(providerField.get());
    }
}
