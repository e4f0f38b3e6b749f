/*
 * Reads a whole text file into one string.
 */
package app.data

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

/**
 * Returns null when the file is missing or when opening or reading throws, since string stays null
 * on those paths.
 */
fun readFile(file: File): String? {
    if (!file.exists()) {
        return null
    }
    var fis: FileInputStream? = null
    var br: BufferedReader? = null
    var string: String? = null
    try {
        fis = FileInputStream(file)
        br = BufferedReader(InputStreamReader(fis))
        val sb = StringBuilder()
        var line: String?
        while (br.readLine().also { line = it } != null) {
            // readLine strips line terminators, so lines are joined with no separator; "a\nb"
            // comes back as "ab".
            sb.append(line)
        }
        string = sb.toString()
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        fis?.close()
        br?.close()
    }
    return string
}
