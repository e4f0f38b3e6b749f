/*
 * Shared zero constant used as the fallback sort value and flag threshold.
 */
package app.data

/**
 * 通用常量接口
 */
interface Defaults {
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
