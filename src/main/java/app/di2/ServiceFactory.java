/*
 * Supplies an AppIdentity from AppModule.instance.provideAppIdentity() and throws
 * NullPointerException when that is null. create() hands out one factory, held in a holder class
 * and built on first use.
 */
package app.di2;

import app.di.AppIdentity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory implements Factory<AppIdentity> {
    @Override
    public AppIdentity get() {
        return provideService();
    }

    public static AppIdentity provideService() {
        return Preconditions.checkNotNull(AppModule.instance.provideAppIdentity());
    }

    public static ServiceFactory create() {
        return ServiceHolder.INSTANCE;
    }

    private static final class ServiceHolder {
        private static final ServiceFactory INSTANCE;

        static {
            INSTANCE = new ServiceFactory();
        }
    }
}
