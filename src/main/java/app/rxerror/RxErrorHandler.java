/*
 * Acts as an RxJava Consumer of Throwable that only logs the error message as a warning with an
 * RxJavaPlugins: prefix, without rethrowing.
 */
package app.rxerror;

import android.content.Context;

import app.data.DebugLog;

import com.zenvarel.mboxlauncher.ui.app.App;

import io.reactivex.functions.Consumer;

public final class RxErrorHandler implements Consumer<Throwable> {
    public static final RxErrorHandler instance = new RxErrorHandler();

    @Override
    public final void accept(Throwable e) {
        Context context = App.context;
        DebugLog.logWarn("RxJavaPlugins:" + e.getMessage());
    }
}
