/*
 * Lazy value using double-checked locking: a volatile read answers once the value is set, and
 * otherwise only the thread that still sees e_2 while holding the lock runs the initializer,
 * stores the result and drops the initializer reference. The lock defaults to the instance itself.
 */
package e

import java.io.Serializable

/**
 * 同步懒值的实现。
 *
 * 在计算被锁定之后，对 [value] 属性的所有访问都以相同的值进行同步。
 */
internal class SynchronizedLazyImpl<out T>(initializer: () -> T, lock: Any? = null) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile private var _value: Any? = e_2
    private val lock = lock ?: this
    
    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== e_2) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }
            
            return synchronized(lock) {
                // Re-read under the lock, since another thread may have finished initializing
                // between the unlocked check and acquiring the lock.
                val _v2 = _value
                if (_v2 !== e_2) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Nulled only after _value is set, so an initializer that throws leaves both
                    // fields untouched and the next access retries.
                    initializer = null
                    typedValue
                }
            }
        }
    
    override fun isInitialized(): Boolean = _value !== e_2
    
    /**
     * Checks isInitialized first so that toString never triggers the computation.
     */
    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
    
    /**
     * Java serialization calls this hook, which reads value and so forces the computation before
     * anything is written.
     */
    private fun writeReplace(): Any = a(value)
}
