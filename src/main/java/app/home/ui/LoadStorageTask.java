package app.home.ui;

import android.content.Context;
import android.os.StatFs;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.data.AppShortcutLoader;
import app.data.DebugLog;
import app.data.HomeAppManager;
import app.data.HomeChangeObserver;

import com.zenvarel.mboxlauncher.data.AppData;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Restarts the app load and shows the storage icon only when more than one external storage path
 * passes the StatFs check.
 */
public final class LoadStorageTask implements Runnable {
    public final RelativeLayout layoutVideo;
    public final HomeFragment fragment;

    public LoadStorageTask(RelativeLayout layoutVideo, HomeFragment fragment) {
        this.layoutVideo = layoutVideo;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        List<String> paths;
        RelativeLayout layoutVideo = this.layoutVideo;
        HomeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(layoutVideo, "$layoutVideo");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        layoutVideo.requestFocus();
        HomeFragment.Companion companion = HomeFragment.Companion;
        DebugLog.logInfo("hf loadData");
        Intrinsics.checkNotNullParameter(fragment, "l");
        // The shared state is reset, and the fragment set as the change listener, before the load
        // is subscribed.
        HomeAppManager.ready = false;
        ArrayList<AppData> apps = new ArrayList<>();
        Intrinsics.checkNotNullParameter(apps, "<set-?>");
        HomeAppManager.listAll = apps;
        HomeAppManager.changeListener = fragment;
        AppShortcutLoader loader = AppShortcutLoader.INSTANCE;
        Observable<Object> launcherApps = Observable.create(loader);
        Intrinsics.checkNotNullParameter(launcherApps, "upstream");
        // The loader is subscribed on one scheduler and its results are delivered on the other to
        // HomeChangeObserver.
        Observable<Object> subscribeOn = launcherApps.subscribeOn(Schedulers.io());
        Scheduler scheduler = AndroidSchedulers.mainThread();
        Objects.requireNonNull(scheduler, "scheduler == null");
        subscribeOn.observeOn(scheduler).subscribe(new HomeChangeObserver());
        fragment.updateNetworkIcon();
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            File[] externalFilesDirs = ContextCompat.getExternalFilesDirs(context, null);
            Intrinsics.checkNotNullExpressionValue(externalFilesDirs, "getExternalFilesDirs(context, null)");
            ArrayList paths2 = new ArrayList();
            // For package x.y this is /Android/data/x.y/files, the per-app part of each external
            // files dir.
            String externalPath = String.format("/Android/data/%s/files", Arrays.copyOf(new Object[]{context.getPackageName()}, 1));
            Intrinsics.checkNotNullExpressionValue(externalPath, "java.lang.String.format(format, *args)");
            for (File file : externalFilesDirs) {
                // getExternalFilesDirs returns null for volumes that are not available; those are
                // skipped.
                if (file != null) {
                    String path = file.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(path, "path");
                    if (path.contains(externalPath)) {
                        String storage = path;
                        String mountPoint = storage.replace(externalPath, "");
                        boolean isValid = false;
                        try {
                            // StatFs throws on paths it cannot read, so only readable mount points
                            // are counted.
                            new StatFs(mountPoint).getBlockCountLong();
                            isValid = true;
                        } catch (Exception ignored) {

                        }
                        if (isValid) {
                            paths2.add(mountPoint);
                        }
                    }
                }
            }
            paths = paths2;
        } catch (Exception ignored2) {
            paths = null;
        }
        if (paths != null) {
            // 8 is GONE and 0 is VISIBLE: zero or one path hides the icon, two or more show it.
            fragment.getBinding().layoutState.imgUsb.setVisibility(paths.size() <= 1 ? 8 : 0);
        }
    }
}
