/*
 * Captures the List<String> generic type so Gson can parse a JSON string array.
 */
package app.data

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
