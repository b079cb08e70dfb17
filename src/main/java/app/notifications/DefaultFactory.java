package app.notifications;

import dagger.internal.Factory;

/**
 * Stateless factory. One shared instance comes from the holder, but each get() returns a new
 * TokenDataChanges.
 */
public final class DefaultFactory implements Factory<TokenDataChanges> {

    public static DefaultFactory instance() {
        return SingletonHolder.INSTANCE;
    }

    public static TokenDataChanges newInstance() {
        return new TokenDataChanges();
    }

    @Override
    public TokenDataChanges get() {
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
