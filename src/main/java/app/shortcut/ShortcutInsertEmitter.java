package app.shortcut;

import com.zenvarel.mboxlauncher.db.AppDatabase;
import com.zenvarel.mboxlauncher.db.entity.Shortcut;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Inserts the shortcut when subscribed, then hands the new row id to the emitter and completes.
 */
public final class ShortcutInsertEmitter implements ObservableOnSubscribe<Object> {
    public final Shortcut shortcut;

    public ShortcutInsertEmitter(Shortcut shortcut) {
        this.shortcut = shortcut;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        Shortcut s = this.shortcut;
        Long id = AppDatabase.instance.launcherDao().insert(s);
        emitter.onNext(id);
        emitter.onComplete();
    }
}
