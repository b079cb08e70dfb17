package app.pool;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides factory methods for creating {@link Pool} instances with different properties.
 */
public final class FactoryPools {

    /**
     * An interface for creating objects of a particular class.
     *
     * @param <T> The type of object that this Factory creates.
     */
    public interface Factory<T> {
        /**
         * Returns a new instance of the class.
         */
        T create();
    }

    /**
     * An interface for resetting objects before making them available to be reused.
     *
     * @param <T> The type of object the this Resetter accepts.
     */
    public interface Resetter<T> {
        /**
         * Resets a single object before it is returned to the pool being used.
         *
         * @param object The object to reset
         */
        void reset(T object);
    }

    /**
     * An interface to be implemented by classes of objects that will be pooled. Provides
     * the ability to check if an object is still in the pool.
     */
    public interface Poolable {
        /**
         * Returns the {@link StateTracker} associated with this object.
         */
        StateTracker getStateTracker();
    }

    /**
     * Pools built here skip resetting; release only marks the tracker.
     */
    private static <T extends Poolable> Pool<T> createPool(
            Pool<T> pool, Factory<T> factory) {
        return newPool(pool, factory, FactoryPools.<T>noopResetter());
    }

    private static <T> Pool<T> newPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new PoolImpl<T>(pool, factory, resetter);
    }

    private static <T> Resetter<T> noopResetter() {
        // Unchecked cast is harmless because the shared resetter ignores its argument.
        return (Resetter<T>) NOOP_RESETTER;
    }

    private static final Resetter<Object> NOOP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
            // Do nothing.
        }
    };

    /**
     * Returns a new {@link Pool} holding at most {@code size} items; missing items are
     * made by the given factory.
     *
     * @param size    The maximum number of items allowed in the pool.
     * @param factory The factory to create items.
     */
    public static <T extends Poolable> Pool<T> simplePool(int size,
                                                          Factory<T> factory) {
        // A SimplePool of this size keeps at most size released items; extras are dropped, not
        // rejected with an error.
        return createPool(new SimplePool<T>(size), factory);
    }

    /**
     * Returns a new {@link Pool} that manages lists, holding at most 20 of them. Released lists
     * are cleared.
     *
     * @param <T> Type of element (same semantics as for the generic argument in List<T>).
     */
    public static <T> Pool<List<T>> listPool() {
        // Equivalent to createListPool(20).
        return createListPool(20);
    }

    /**
     * Returns a new {@link Pool} that manages lists, holding at most {@code size} of them.
     * Released lists are cleared.
     *
     * @param size The maximum number of items allowed in the pool.
     * @param <T>  Type of element (same semantics as for the generic argument in List<T>).
     */
    public static <T> Pool<List<T>> createListPool(int size) {
        // Each acquired list is new or one cleared on release, so callers always receive an empty
        // list.
        return newPool(new SimplePool<List<T>>(size), new Factory<List<T>>() {
            @Override
            public List<T> create() {
                return new ArrayList<T>();
            }
        }, new Resetter<List<T>>() {
            @Override
            public void reset(List<T> object) {
                object.clear();
            }
        });
    }

    /**
     * Wraps a plain pool, creating items on demand and keeping Poolable trackers in step with
     * acquire and release.
     */
    private static final class PoolImpl<T> implements Pool<T> {
        private final Pool<T> pool;
        private final Factory<T> factory;
        private final Resetter<T> resetter;

        PoolImpl(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public boolean release(T instance) {
            // Marked released before the reset and hand-back, so use after release is caught by
            // ensureNotReleased.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateTracker().setReleased(true);
            }
            resetter.reset(instance);
            // Result is false when the inner pool is full; the instance is then not kept, yet it
            // stays marked released.
            return pool.release(instance);
        }

        @SuppressWarnings({"NullableProblems", "unchecked"})
        @Override
        public T acquire() {
            // An empty pool returns null, which triggers creation through the factory.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Cleared for both reused and newly made instances, so a fresh object is never seen as
            // released.
            if (result instanceof Poolable) {
                ((Poolable) result).getStateTracker().setReleased(false);
            }
            return result;
        }
    }
}
