package pool.factory;

import android.util.Log;

import androidx.core.util.Pools;

/**
 * Factory methods for creating pools for objects.
 */
public final class FactoryPools {
    /**
     * One shared stateless instance serves every pool; its reset ignores the argument, so it can
     * stand in for a Resetter of any type.
     */
    public static final Resetter<Object> NO_OP_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(Object object) {
                    // Do nothing.
                }
            };

    /**
     * An object that can be kept in a pool; its state records whether it is currently pooled.
     */
    public interface Poolable {
         /**
          * ResettablePool casts the returned state to the nested b_2 type, so an implementation
          * returning any other subtype fails with ClassCastException on acquire and release.
          */
         c.b.a.s.k.d_2 getPoolState();
    }

    /**
     * Resets pooled items.
     *
     * @param <T> The type of resource.
     */
    public interface Resetter<T> {
        /** Reset the given pooled item to prepare it for reuse. */
        void reset(T instance);
    }

    /** Creates new items for a pool. */
    public interface Factory<T> {
        /** Create a new item. */
        T create();
    }

    /**
     * Implementation wrapping another {@link Pools.Pool} implementation and performing
     * resetting and initialization through the given {@link Resetter} and {@link Factory}
     * respectively.
     *
     * @param <T> The type of object in the pool.
     */
    public static final class ResettablePool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        /**
         * The three collaborators are fixed at construction; none is replaced later.
         */
        public ResettablePool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        /** Takes an item from the wrapped pool, creating a new one when the pool is empty. */
        @Override
        public T acquire() {
            T result = pool.acquire();
            // A null from the wrapped pool is the only case in which the factory is called.
            if (result == null) {
                result = factory.create();
                // The check keeps the message string from being built unless verbose logging is
                // enabled for this tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Items that are not Poolable are handed out without any state change.
            if (result instanceof Poolable) {
                ((c.b.a.s.k.d_2.b_2) ((Poolable) result).getPoolState()).a = false;
            }
            return result;
        }

        /** Resets the item and hands it back to the wrapped pool. */
        @Override
        public boolean release(T instance) {
            // The state is set before resetting, and both happen even if the wrapped pool then
            // declines the item.
            if (instance instanceof Poolable) {
                ((c.b.a.s.k.d_2.b_2) ((Poolable) instance).getPoolState()).a = true;
            }
            resetter.reset(instance);
            // The wrapped pool's result is passed back unchanged.
            return pool.release(instance);
        }
    }

    /**
     * Returns a new {@link Pools.Pool} using the given factory to construct new objects and a new
     * internal pool.
     *
     * @param <T>     The type of object held by the returned pool.
     * @param size    The size passed to the internal pool.
     * @param factory The factory to use to create new instances.
     */
    public static <T extends Poolable> Pools.Pool<T> createPool(int size, Factory<T> factory) {
        Pools.Pool<T> pool = new Pools.SynchronizedPool<>(size);
        // Resetter<Object> is not a Resetter<T>, so the cast goes through a wildcard; this works
        // because the no-op reset never touches its argument.
        Resetter<T> resetter = (Resetter<T>) (Resetter<?>) NO_OP_RESETTER;
        return new ResettablePool<>(pool, factory, resetter);
    }
}
