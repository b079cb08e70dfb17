/*
 * Supplies Session objects for dependency injection: one shared ModelProvider instance whose get()
 * builds a new Session on every call.
 */
package app.provider;

import dagger.internal.Factory;

public final class ModelProvider implements Factory<Session> {

    public static ModelProvider getInstance() {
        return ModelProvider.SingletonHolder.instance;
    }

    /**
     * The holder class is initialized only on the first getInstance call, which creates the
     * instance once under the JVM's class-initialization lock.
     */
    private static final class SingletonHolder {
        private static final ModelProvider instance = new ModelProvider();
    }

    public static Session createSession()
    {
        return new Session();
    }

    @Override
    public Session get() {
        return createSession();
    }
}
