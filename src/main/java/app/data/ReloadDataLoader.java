package app.data;

/**
 * Refreshes only the launcher apps, keeping config and the loaded package lists. Then marks ready
 * and emits 1 once.
 */
public final class ReloadDataLoader implements d.a.f {
    public static final ReloadDataLoader INSTANCE = new ReloadDataLoader();

    @Override
    public final void a(d.a.e_2 emitter) {
        e.h.c.f.d(emitter, "emitter");
        HomeAppManager.INSTANCE.loadLauncherApps();
        HomeAppManager.ready = true;
        ((d.a.o.e.a.b_2.a)emitter).onNext(Long.valueOf(1L));
        ((d.a.o.e.a.b_2.a)emitter).onComplete();
        e.h.c.f.d("reloadData complete", "message");
    }
}
