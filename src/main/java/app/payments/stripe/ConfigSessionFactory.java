/*
 * Supplies a new StripeCardImageProvider on every get, while create always hands back one shared
 * factory instance held in a lazily loaded holder class.
 */
package app.payments.stripe;

import dagger.internal.Factory;

public final class ConfigSessionFactory implements Factory<StripeCardImageProvider> {
    /**
     * INSTANCE is built when create first touches this holder class, and JVM class initialization
     * runs only once, so every create call returns the same object.
     */
    private static final class SingletonHolder {
        private static final ConfigSessionFactory INSTANCE = new ConfigSessionFactory();
    }

    public ConfigSessionFactory() {
        super();
    }

    public static ConfigSessionFactory create() {
        return SingletonHolder.INSTANCE;
    }

    @Override  // javax.inject.Provider
    public StripeCardImageProvider get() {
        return ConfigSessionFactory.newConfig();
    }

    public static StripeCardImageProvider newConfig() {
        return new StripeCardImageProvider();
    }
}
