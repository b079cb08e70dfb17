package app.gms.support;

/**
 * A holder for the current thread pool factory.
 *
 * @see ThreadPoolFactory
 */
public final class ThreadPoolFactoryHolder {
    private static final ThreadPoolFactory defaultFactory = new DefaultThreadPoolFactory();
    /**
     * Volatile so that every thread reads the current factory; it starts out as the default.
     */
    private static volatile ThreadPoolFactory currentFactory = defaultFactory;

    public static ThreadPoolFactory getFactory() {
        return currentFactory;
    }

}
