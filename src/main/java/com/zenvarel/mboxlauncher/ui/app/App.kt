/*
 * At startup the application keeps its context in a static field, loads Defaults, points SpUtils
 * at this context with the preference name "data", and installs a global RxJava error handler.
 */
package com.zenvarel.mboxlauncher.ui.app

import android.app.Application
import android.content.Context
import android.text.TextUtils
import app.rxerror.RxErrorHandler
import app.data.Defaults
import app.data.SpUtils
import io.reactivex.plugins.RxJavaPlugins

class App : Application() {
    companion object {
        @JvmStatic
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        // the value is only read, which loads the Defaults class
        Defaults.DEFAULT_VALUE
        SpUtils.context = this
        if (!TextUtils.isEmpty("data")) {
            SpUtils.DEFAULT_NAME = "data"
        }
        RxJavaPlugins.setErrorHandler(RxErrorHandler.instance)
    }
}
