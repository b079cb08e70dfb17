/*
 * Supplies an Android Geocoder by passing the provider's Context to
 * AppModule.instance.provideGeocoder on each get(). Unlike the factories that wrap their results
 * in Preconditions.checkNotNull, this one returns whatever AppModule gives.
 */
package app.di2;

import android.content.Context;
import android.location.Geocoder;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GeocoderFactory implements Factory<Geocoder> {
    private final Provider<Context> contextProvider;

    public GeocoderFactory(final Provider<Context> provider) {
        super();
        this.contextProvider = provider;
    }

    @Override
    public Geocoder get() {
        return provideGeocoder(this.contextProvider.get());
    }

    public static GeocoderFactory create(final Provider<Context> provider) {
        return new GeocoderFactory(provider);
    }

    public static Geocoder provideGeocoder(final Context context) {
        return AppModule.instance.provideGeocoder(context);
    }
}
