package app.home.ui;

import android.content.Context;
import android.os.StatFs;
import android.widget.RelativeLayout;

import b.u.s;

import app.data.AppShortcutLoader;
import app.data.DebugLog;
import app.data.HomeAppManager;
import app.data.HomeChangeObserver;

import com.zenvarel.mboxlauncher.data.AppData;

import e.h.c.f;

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
        f.d(layoutVideo, "$layoutVideo");
        f.d(fragment, "this$0");
        layoutVideo.requestFocus();
        HomeFragment.Companion companion = HomeFragment.companion;
        DebugLog.logInfo("hf loadData");
        f.d(fragment, "l");
        // The shared state is reset, and the fragment set as the change listener, before the load
        // is subscribed.
        HomeAppManager.ready = false;
        ArrayList<AppData> apps = new ArrayList<>();
        f.d(apps, "<set-?>");
        HomeAppManager.allApps = apps;
        HomeAppManager.changeListener = fragment;
        AppShortcutLoader loader = AppShortcutLoader.INSTANCE;
        d.a.d_2 launcherApps = new d.a.o.e.a.b_2<>(loader);
        f.d(launcherApps, "upstream");
        // The loader is subscribed on one scheduler and its results are delivered on the other to
        // HomeChangeObserver.
        d.a.d_2 subscribeOn = launcherApps.d(d.a.q.a.a_3);
        d.a.i scheduler = d.a.k.a.a.a_3;
        Objects.requireNonNull(scheduler, "scheduler == null");
        subscribeOn.b(scheduler).a(new HomeChangeObserver());
        fragment.updateNetworkIcon();
        Context context = fragment.requireContext();
        f.c(context, "requireContext()");
        f.d(context, "context");
        try {
            Object compat = b.h.b.a.a_3;
            File[] externalFilesDirs = b.h.b.a.b_2.b(context, null);
            f.c(externalFilesDirs, "getExternalFilesDirs(context, null)");
            ArrayList paths2 = new ArrayList();
            // For package x.y this is /Android/data/x.y/files, the per-app part of each external
            // files dir.
            String externalPath = String.format("/Android/data/%s/files", Arrays.copyOf(new Object[]{context.getPackageName()}, 1));
            f.c(externalPath, "java.lang.String.format(format, *args)");
            for (File file : externalFilesDirs) {
                // getExternalFilesDirs returns null for volumes that are not available; those are
                // skipped.
                if (file != null) {
                    String path = file.getAbsolutePath();
                    f.c(path, "path");
                    if (e.k.e_2.a(path, externalPath, false, 2)) {
                        String storage = path;
                        String mountPoint = s.R(storage, externalPath, "", false, 4);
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
            fragment.getBinding().statusBar.storageView.setVisibility(paths.size() <= 1 ? 8 : 0);
        }
    }
}
