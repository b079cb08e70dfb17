/*
 * Supplies a FirebaseDeepLinkConfiguration from AppModule.instance.provideDynamicLinkConfig() on
 * each get(), and Preconditions.checkNotNull turns a null result into a NullPointerException.
 */
package app.di2;

import pelnevel.FirebaseDeepLinkConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientFactory implements Factory<FirebaseDeepLinkConfiguration> {
    @Override
    public FirebaseDeepLinkConfiguration get() {
        return provideDeepLinkConfiguration();
    }

    public static FirebaseDeepLinkConfiguration provideDeepLinkConfiguration() {
        return Preconditions.checkNotNull(AppModule.instance.provideDynamicLinkConfig());
    }

    public static ClientFactory create() {
        return ClientHolder.INSTANCE;
    }

    /**
     * The JVM runs this holder's static initializer once, when create() first uses it, so every
     * create() call shares one factory.
     */
    private static final class ClientHolder {
        private static final ClientFactory INSTANCE;

        static {
            INSTANCE = new ClientFactory();
        }
    }
}
