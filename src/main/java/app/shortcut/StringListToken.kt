/*
 * Gson type token that carries the generic type List<String> for reading string lists.
 */
package app.shortcut

import com.google.gson.reflect.TypeToken

class StringListToken : TypeToken<List<String>>()
