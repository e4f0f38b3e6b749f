package app.ui.widgets.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.aby.mboxlauncher.rk.R;
import com.zenvarel.mboxlauncher.data.AppData;
import com.zenvarel.mboxlauncher.ui.widgets.AppLayout;

public final class ItemClickListener implements c.c.a.a.a.b.a {
    public final AppLayout layout;

    public ItemClickListener(AppLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void a(c.c.a.a.a.a adapter, View view, int position) {
        AppLayout layout = this.layout;
        AppData data = layout.adapter.c_4.get(position);
        try {
            layout.getContext().startActivity(data.getIntent());
        } catch(Exception exception) {
            exception.printStackTrace();
            Context context = layout.getContext();
            Integer duration = Toast.LENGTH_LONG;
            e.h.c.f.d(context, "context");
            e.h.c.f.b(duration);
            Toast.makeText(context, R.string.open_app_failed, duration.intValue()).show();
        }
    }
}
