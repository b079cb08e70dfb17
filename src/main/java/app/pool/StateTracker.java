package app.pool;

/**
 * Allows you to track if a class is in a specific state or not and throw an exception if it isn't.
 * <p>In general clients will only care about the {@link #ensureNotReleased} method.
 *
 */
public abstract class StateTracker {
    /**
     * Private constructor limits subclasses to the nested implementation; use create.
     */
    private StateTracker() {
    }

    /**
     * Returns a new StateTracker.
     */
    public static StateTracker create() {
        return new StateTrackerImpl();
    }


    /**
     * Sets whether the pooled instance has been released. The pool sets it to true when the
     * instance is released and to false when it is acquired again.
     */
    abstract void setReleased(boolean isReleased);

    /**
     * Throw an exception if the Poolable has been released.
     */
    public abstract void ensureNotReleased();

    private static class StateTrackerImpl extends StateTracker {
        /**
         * Volatile so a release on one thread is seen by ensureNotReleased on another.
         */
        private volatile boolean isReleased;

        StateTrackerImpl() {
        }

        @Override
        public void setReleased(boolean isReleased) {
            this.isReleased = isReleased;
        }

        @Override
        public void ensureNotReleased() {
            // Throws only while released; a reacquired instance passes again.
            if (isReleased) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
