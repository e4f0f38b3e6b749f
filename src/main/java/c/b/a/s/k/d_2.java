package c.b.a.s.k;

/**
 * The pool state of a FactoryPools.Poolable.
 */
public abstract class d_2 {
    /**
     * The plain state: a is true while the object is in its pool.
     */
    public static final class b_2 extends d_2 {
        public volatile boolean a;
    }
}
