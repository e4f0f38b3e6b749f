package e

import java.io.Serializable

/**
 * 一个用于保存一对值的数据结构。
 *
 * @property first 该元组的第一个值。
 * @property second 该元组的第二个值。
 */
public data class Pair<out A, out B>(
    public val first: A,
    public val second: B
) : Serializable {
    /**
     * 返回该元组的字符串表示。
     */
    public override fun toString(): String = "($first, $second)"
}
