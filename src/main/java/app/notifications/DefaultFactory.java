package app.notifications;

import dagger.internal.Factory;

/**
 * Stateless factory. One shared instance comes from the holder, but each get() returns a new
 * FirebaseTokenSource.
 */
public final class DefaultFactory implements Factory<FirebaseTokenSource> {

    public static DefaultFactory instance() {
        return SingletonHolder.INSTANCE;
    }

    public static FirebaseTokenSource newInstance() {
        return new FirebaseTokenSource();
    }

    @Override
    public FirebaseTokenSource get() {
        return newInstance();
    }

    /**
     * The holder class is loaded only on the first instance() call, which gives lazy, thread-safe
     * initialisation.
     */
    private static final class SingletonHolder {
        private static final DefaultFactory INSTANCE = new DefaultFactory();
    }
}
