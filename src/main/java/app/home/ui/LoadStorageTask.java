/*
 * Starts the home screen's data load and refreshes the status icons. It focuses the video layout
 * and resets HomeAppManager's shared fields: ready false, an empty listAll, and the fragment as
 * change listener. It then runs AppShortcutLoader on an IO thread, with HomeChangeObserver
 * receiving results on the main thread. Finally it updates the network icon and sets the USB icon
 * from the number of readable storage volumes.
 */
package app.home.ui;

import android.content.Context;
import android.os.StatFs;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.data.AppShortcutLoader;
import app.data.DebugLog;
import app.data.HomeAppManager;
import app.data.HomeChangeObserver;

import com.zenvarel.mboxlauncher.data.AppData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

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
        layoutVideo.requestFocus();
        DebugLog.logInfo("hf loadData");
        HomeAppManager.ready = false;
        ArrayList<AppData> apps = new ArrayList<>();
        HomeAppManager.listAll = apps;
        HomeAppManager.changeListener = fragment;
        AppShortcutLoader loader = AppShortcutLoader.INSTANCE;
        Observable.create(loader).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HomeChangeObserver());
        fragment.updateNetworkIcon();
        Context context = fragment.requireContext();
        try {
            File[] externalFilesDirs = ContextCompat.getExternalFilesDirs(context, null);
            ArrayList paths2 = new ArrayList();
            // Each app-specific external dir ends in /Android/data/<package>/files, so stripping
            // that suffix leaves the volume root: /storage/emulated/0/Android/data/<package>/files
            // gives /storage/emulated/0. A null entry marks a volume that is unavailable and is
            // skipped.
            String externalPath = String.format("/Android/data/%s/files", context.getPackageName());
            for (File file : externalFilesDirs) {
                if (file != null) {
                    String path = file.getAbsolutePath();
                    if (path.contains(externalPath)) {
                        String mountPoint = path.replace(externalPath, "");
                        boolean isValid = false;
                        try {
                            // StatFs is only a readability probe: any exception from building it
                            // or reading the block count leaves that volume out.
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
            // Zero or one path hides the icon, two or more show it.
            fragment.getBinding().layoutState.imgUsb.setVisibility(paths.size() <= 1 ? View.GONE : View.VISIBLE);
        }
    }
}
