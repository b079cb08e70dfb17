/*
 * Supplies an AppInitializer built here with new rather than taken from AppModule. Each get()
 * returns a distinct object, while create() always returns the one shared factory.
 */
package app.di2;

import dagger.internal.Factory;

public final class ValueFactory implements Factory<AppInitializer> {
    @Override
    public AppInitializer get() {
        return provideAppInitializer();
    }

    public static AppInitializer provideAppInitializer() {
        return new AppInitializer();
    }

    public static ValueFactory create() {
        return ValueHolder.INSTANCE;
    }

    private static final class ValueHolder {
        private static final ValueFactory INSTANCE;

        static {
            INSTANCE = new ValueFactory();
        }
    }
}
