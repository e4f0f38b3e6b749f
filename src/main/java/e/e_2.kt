package e

import java.io.Serializable

/**
 * Marks a [SynchronizedLazyImpl] whose value is not yet computed.
 */
internal object e_2

/**
 * A lazy value that is already known; [SynchronizedLazyImpl] is serialized as one.
 */
internal class a<out T>(override val value: T) : Lazy<T>, Serializable {
    override fun isInitialized(): Boolean = true

    override fun toString(): String = value.toString()
}
