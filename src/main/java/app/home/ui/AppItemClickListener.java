/*
 * Launches the app behind a clicked shortcut. The clicked position indexes
 * fragment.shortcutAdapter's data, and that AppData's intent is started from the fragment. A
 * failed start is printed and reported with the open_app_failed toast instead of propagating.
 */
package app.home.ui;

import android.view.View;

import com.aby.mboxlauncher.rk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvarel.mboxlauncher.data.AppData;

import kotlin.jvm.internal.Intrinsics;

public final class AppItemClickListener implements c.c.a.a.a.b.ItemClickListener {
    public final HomeFragment fragment;

    public AppItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int pos) {
        HomeFragment fragment = this.fragment;
        BaseQuickAdapter<AppData, ?> shortcutAdapter = fragment.shortcutAdapter;
        // A null adapter makes Intrinsics throw UninitializedPropertyAccessException naming
        // shortcutAdapter.
        if (shortcutAdapter != null) {
            AppData item = shortcutAdapter.getData().get(pos);
            try {
                fragment.startActivity(item.getIntent());
            } catch (Exception ex) {
                ex.printStackTrace();
                fragment.showToast(R.string.open_app_failed);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("shortcutAdapter");
            throw null;
        }
    }
}
