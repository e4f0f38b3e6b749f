package app.shortcut;

import com.zenvarel.mboxlauncher.db.AppDatabase;
import com.zenvarel.mboxlauncher.db.entity.Shortcut;

import reactive.e_2;
import reactive.f;

/**
 * Inserts the shortcut when a is called, then hands the new row id to the emitter and completes.
 */
public final class ShortcutInsertEmitter implements f {
    public final Shortcut shortcut;

    public ShortcutInsertEmitter(Shortcut shortcut) {
        this.shortcut = shortcut;
    }

    @Override // d.a.f
    public final void a(e_2 emitter) {
        Shortcut s = this.shortcut;
        e.h.c.f.d(s, "$shortcut");
        e.h.c.f.d(emitter, "it");
        AppDatabase companion = AppDatabase.companion;
        Long id = AppDatabase.instance.launcherDao().insert(s);
        // The emitter is assumed to be this observer type; any other emitter throws
        // ClassCastException here.
        d.a.o.e.a.b_2.a observer = (d.a.o.e.a.b_2.a) emitter;
        observer.onNext(id);
        observer.onComplete();
    }
}
