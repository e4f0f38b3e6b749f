/*
 * Launches the app behind a tapped item in an AppLayout. It looks up the AppData at the tapped
 * position in the layout's adapter and starts its intent with the layout's context. A failure is
 * printed and shown as a long open_app_failed toast.
 */
package app.ui.widgets.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.aby.mboxlauncher.rk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvarel.mboxlauncher.data.AppData;
import com.zenvarel.mboxlauncher.ui.widgets.AppLayout;

public final class ItemClickListener implements c.c.a.a.a.b.ItemClickListener {
    public final AppLayout layout;

    public ItemClickListener(AppLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        AppLayout layout = this.layout;
        // The lookup sits outside the try, so an invalid position is not caught.
        AppData data = layout.adapter.getData().get(position);
        // Catching Exception also covers ActivityNotFoundException and SecurityException, so an
        // uninstalled or protected app shows a toast instead of crashing.
        try {
            layout.getContext().startActivity(data.getIntent());
        } catch(Exception exception) {
            exception.printStackTrace();
            Context context = layout.getContext();
            Toast.makeText(context, R.string.open_app_failed, Toast.LENGTH_LONG).show();
        }
    }
}
