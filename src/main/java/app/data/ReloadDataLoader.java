/*
 * Observable source that reloads launcher apps through HomeAppManager, marks it ready, and emits
 * one 1L before completing. It does not touch config or stored shortcuts.
 */
package app.data;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ReloadDataLoader implements ObservableOnSubscribe<Object> {
    public static final ReloadDataLoader INSTANCE = new ReloadDataLoader();

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        HomeAppManager.INSTANCE.loadLauncherApps();
        HomeAppManager.ready = true;
        emitter.onNext(1L);
        emitter.onComplete();
    }
}
