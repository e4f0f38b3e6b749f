package app.rxerror;

import android.content.Context;

import app.data.DebugLog;

import com.zenvarel.mboxlauncher.ui.app.App;

import d.a.n.b_2;

import e.h.c.f;

/**
 * Logs each error it receives as a warning; nothing is rethrown.
 */
public final class RxErrorHandler implements b_2 {
    public static final RxErrorHandler instance = new RxErrorHandler();

    @Override // d.a.n.b_2
    public final void a(Object o) {
        // Assumes only Throwables are passed in.
        Throwable e = (Throwable) o;
        Context context = App.context;
        f.d(e, "e");
        DebugLog.logWarn(f.f("RxJavaPlugins:", e.getMessage()));
    }
}
