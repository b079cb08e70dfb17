/*
 * Creates executors that run at most a fixed number of tasks at once, queue the rest without
 * limit, and let every idle thread exit. Callers cannot reconfigure them. The single-thread pool
 * is simply the bounded pool with one thread.
 */
package app.gms.support;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The default thread pool factory held by {@link ThreadPoolFactoryHolder}.
 */
final class DefaultThreadPoolFactory implements ThreadPoolFactory {

    @Override
    public final ExecutorService newBoundedThreadPool(int maxThreads, ThreadFactory threadFactory, int pid) {
        // Core and maximum sizes are equal because the unbounded queue never fills, so a maximum
        // above the core size would never be reached. With maxThreads 4, a fifth task waits in the
        // queue.
        ThreadPoolExecutor threadPoolExecutor =
                new ThreadPoolExecutor(
                        maxThreads,
                        maxThreads,
                        60,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(),
                        threadFactory);
        // Core threads also exit after 60 idle seconds. This call throws IllegalArgumentException
        // if the keep-alive is zero.
        threadPoolExecutor.allowCoreThreadTimeOut(true);

        // The wrapper hides the ThreadPoolExecutor, so callers cannot cast back to it to change
        // the pool size.
        return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }

    @Override
    public final ExecutorService newSingleThreadPool(ThreadFactory threadFactory, int pid) {
        // The pid argument is not passed on; 1 is passed instead.
        return newBoundedThreadPool(1, threadFactory, 1);
    }

}
