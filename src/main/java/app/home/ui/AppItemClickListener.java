package app.home.ui;

import android.view.View;

import com.aby.mboxlauncher.rk.R;
import com.zenvarel.mboxlauncher.data.AppData;

import e.h.c.f;

/**
 * Opens the app behind the clicked shortcut; a failed launch shows a toast instead of crashing.
 */
public final class AppItemClickListener implements c.c.a.a.a.b.a {
    public final HomeFragment fragment;

    public AppItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // c.c.a.a.a.b.a
    public final void a(c.c.a.a.a.a baseAdapter, View view, int pos) {
        HomeFragment fragment = this.fragment;
        HomeFragment.Companion companion = HomeFragment.companion;
        f.d(fragment, "this$0");
        c.c.a.a.a.a shortcutAdapter = fragment.shortcutAdapter;
        if (shortcutAdapter != null) {
            // The entry at pos in c_4 is assumed to be an AppData.
            AppData item = (AppData)shortcutAdapter.c_4.get(pos);
            try {
                fragment.z0(item.getIntent());
            } catch (Exception ex) {
                ex.printStackTrace();
                fragment.showToast(R.string.open_app_failed);
            }
        } else {
            // An unset shortcutAdapter ends in a throw here.
            f.g("shortcutAdapter");
            throw null;
        }
    }
}
