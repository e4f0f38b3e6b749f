package app.data

import android.util.Log

object DebugLog {
    /**
     * Shared by all four log functions and overwritten on every call, so these hold only the most
     * recent caller's location.
     */
    var fileName: String? = null
    var methodName: String? = null
    var lineNumber = 0

    @JvmStatic
    fun logError(message: String) {
        // element 1 of the stack trace is the caller of this function
        val sts = Throwable().stackTrace
        fileName = sts[1].fileName
        methodName = sts[1].methodName
        lineNumber = sts[1].lineNumber
        // The caller's file name is also used as the log tag.
        Log.e(fileName, methodName + "(" + fileName + ":" + lineNumber + ")" + message)
    }

    @JvmStatic
    fun logInfo(message: String) {
        val sts = Throwable().stackTrace
        fileName = sts[1].fileName
        methodName = sts[1].methodName
        lineNumber = sts[1].lineNumber
        Log.i(fileName, methodName + "(" + fileName + ":" + lineNumber + ")" + message)
    }

    @JvmStatic
    fun logWarn(message: String) {
        val sts = Throwable().stackTrace
        fileName = sts[1].fileName
        methodName = sts[1].methodName
        lineNumber = sts[1].lineNumber
        Log.w(fileName, methodName + "(" + fileName + ":" + lineNumber + ")" + message)
    }

    @JvmStatic
    fun logDebug(message: String) {
        val sts = Throwable().stackTrace
        fileName = sts[1].fileName
        methodName = sts[1].methodName
        lineNumber = sts[1].lineNumber
        Log.d(fileName, methodName + "(" + fileName + ":" + lineNumber + ")" + message)
    }
}
