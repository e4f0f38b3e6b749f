/*
 * Lists the content categories that shortcut lists and screens are keyed by.
 */
package app.data

enum class ContentType {
    HOME, VIDEO, RECOMMEND, MUSIC, APP, LOCAL, CUSTOM
}
