/*
 * Adapts LocationEngineFactory to the LocationEngineFactory2 interface. create forwards the
 * activity and both callbacks unchanged to createLocationEngine, which fills in the remaining
 * dependencies from its providers. The static create wraps a single adapter in an InstanceFactory.
 * The returned Provider therefore hands out that same adapter on every get.
 */
package app.injection.location;

import android.app.Activity;
import android.location.Location;

import com.quavedor.location.gms.GMSLocationEngine;

import dagger.internal.InstanceFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import javax.inject.Provider;

public final class DelegatingLocationEngine implements LocationEngineFactory2 {
    private final LocationEngineFactory engine;

    DelegatingLocationEngine(LocationEngineFactory engine) {
        this.engine = engine;
    }

    @Override
    public GMSLocationEngine create(Activity activity, Function1<? super Location, Unit> locationCallback, Function1<? super Boolean, Unit> availabilityCallback) {
        return engine.createLocationEngine(activity, locationCallback, availabilityCallback);
    }

    public static Provider<LocationEngineFactory2> create(LocationEngineFactory engine) {
        return InstanceFactory.create(new DelegatingLocationEngine(engine));
    }

}
