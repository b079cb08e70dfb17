package app.gms.support;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Implement this interface to provide your own thread pools.
 */
public interface ThreadPoolFactory {

    /**
     * Creates a bounded thread pool.
     *
     * @param maxThreads The maximum number of threads in the thread pool.
     * @param threadFactory The {@link ThreadFactory} that will create new threads for the thread pool.
     */
    ExecutorService newBoundedThreadPool(int maxThreads, ThreadFactory threadFactory, int pid);

    /**
     * Creates a single thread pool.
     *
     * @param threadFactory The {@link ThreadFactory} that will create new threads for the thread pool.
     */
    ExecutorService newSingleThreadPool(ThreadFactory threadFactory, int pid);

}
