/*
 * Builds the launcher's startup app lists as an RxJava source. subscribe loads config and launcher
 * apps through HomeAppManager, copies each stored Shortcut row into the matching static list on
 * HomeAppManager, then fills any list that is still null or empty from defaults. Only the home
 * list has a configured default, which is filtered to installed packages and capped at ten; it is
 * also written back to the database on the io scheduler. Stored rows therefore take precedence
 * over config. ready is set only after all five lists are non-null, and then a single 1L is
 * emitted.
 */
package app.data;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.shortcut.NumberObserver;
import app.shortcut.ShortcutInsertEmitter;

import com.zenvarel.mboxlauncher.data.ConfigData;
import com.zenvarel.mboxlauncher.data.ShortcutData;
import com.zenvarel.mboxlauncher.db.AppDatabase;
import com.zenvarel.mboxlauncher.db.entity.Shortcut;
import com.zenvarel.mboxlauncher.ui.app.App;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AppShortcutLoader implements ObservableOnSubscribe<Object> {
    public static final AppShortcutLoader INSTANCE = new AppShortcutLoader();

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        ContentType home;
        // Config must be loaded first, because localConfig is read further down and a missing
        // value throws there.
        HomeAppManager.INSTANCE.loadLocalConfig();
        HomeAppManager.INSTANCE.loadLauncherApps();
        // A null result from the DAO is treated the same as having no stored rows.
        List<Shortcut> list = AppDatabase.instance.launcherDao().getAllShortcuts();
        if(list == null) {
            list = new ArrayList<>();
        }
        if(!list.isEmpty()) {
            // Rows are matched on ContentType ordinals, so reordering that enum would remap stored
            // rows. If two rows share a type, the later one wins, and rows of any other type are
            // ignored.
            for(Shortcut shortcut : list) {
                int type = shortcut.getType();
                if(type == ContentType.HOME.ordinal()) {
                    HomeAppManager.homeApps = shortcut.getPackageList();
                } else if(type == ContentType.LOCAL.ordinal()) {
                    HomeAppManager.recentApps = shortcut.getPackageList();
                } else if(type == ContentType.MUSIC.ordinal()) {
                    HomeAppManager.pinnedApps = shortcut.getPackageList();
                } else if(type == ContentType.RECOMMEND.ordinal()) {
                    HomeAppManager.liveApps = shortcut.getPackageList();
                } else if(type == ContentType.VIDEO.ordinal()) {
                    HomeAppManager.videoApps = shortcut.getPackageList();
                }
            }
        }
        ConfigData data = HomeAppManager.localConfig;
        if(data == null) {
            // A missing localConfig throws UninitializedPropertyAccessException here, so the
            // defaults are never applied and ready is never set.
            Intrinsics.throwUninitializedPropertyAccessException("localConfig");
            throw null;
        }
        Iterable elements = data.getHomeShortcut();
        Collection filterTo = new ArrayList();
        // Keep only the configured home packages that are installed
        for(Object element : elements) {
            String packageName = (String)element;
            Context context = App.getContext();
            PackageInfo packageInfo;
            if(!TextUtils.isEmpty(packageName)) {
                PackageManager packageManager = context.getPackageManager();
                try {
                    // Only whether the lookup succeeds matters. NameNotFoundException, like a
                    // blank name, marks the package as not installed.
                    packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                } catch(PackageManager.NameNotFoundException exception) {
                    packageInfo = null;
                }
            } else {
                packageInfo = null;
            }
            if(packageInfo != null) {
                filterTo.add(element);
            }
        }
        List list2 = (List)filterTo;
        // For example, twelve configured packages with eleven installed keep the first ten in
        // config order; the view is copied into a new list below.
        if(list2.size() > 10) {
            list2 = list2.subList(0, 10);
        }
        // Only the home slot gets data. The other four are fresh empty lists, so every defaulted
        // list ends up non-null.
        ShortcutData data2 = new ShortcutData(new ArrayList<String>(list2), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        List<String> home_shortcut = data2.component1();
        List<String> recommend_shortcut = data2.component2();
        List<String> music_shortcut = data2.component3();
        List<String> local_shortcut = data2.component4();
        List<String> video_shortcut = data2.component5();
        Collection collection = HomeAppManager.homeApps;
        // Defaults apply only where no stored row supplied a non-empty list.
        if(collection == null || collection.isEmpty()) {
            HomeAppManager.homeApps = home_shortcut;
            // Only a non-empty default is persisted. The insert runs asynchronously and is not
            // awaited before ready is set.
            if(home_shortcut != null && !home_shortcut.isEmpty()) {
                DebugLog.logInfo("update local home cache");
                home = ContentType.HOME;
                Shortcut shortcut2 = new Shortcut(home.ordinal(), HomeAppManager.INSTANCE.getPackageListForType(home));
                Observable.create(new ShortcutInsertEmitter(shortcut2))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new NumberObserver());
            }
        }
        Collection collection2 = HomeAppManager.recentApps;
        if(collection2 == null || collection2.isEmpty()) {
            HomeAppManager.recentApps = recommend_shortcut;
        }
        Collection collection3 = HomeAppManager.pinnedApps;
        if(collection3 == null || collection3.isEmpty()) {
            HomeAppManager.pinnedApps = music_shortcut;
        }
        Collection collection4 = HomeAppManager.liveApps;
        if(collection4 == null || collection4.isEmpty()) {
            HomeAppManager.liveApps = local_shortcut;
        }
        Collection collection5 = HomeAppManager.videoApps;
        if(collection5 == null || collection5.isEmpty()) {
            HomeAppManager.videoApps = video_shortcut;
        }
        // Set only after all five lists have been assigned.
        HomeAppManager.ready = true;
        emitter.onNext(1L);
        emitter.onComplete();
    }
}
