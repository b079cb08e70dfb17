/*
 * Returns the shared MainThreadExecutor instance as a plain Executor.
 */
package app.location;

import java.util.concurrent.Executor;

public final class MainThreadExecutors {
    public static Executor mainThreadExecutor() {
        return MainThreadExecutor.INSTANCE;
    }
}
