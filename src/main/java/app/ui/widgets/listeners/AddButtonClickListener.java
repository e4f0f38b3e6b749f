/*
 * Click handler for an AppLayout's add button. It forwards the click to the layout's
 * EdgeReachListener as onAddClick with the layout's current mode, and does nothing when no
 * listener is set.
 */
package app.ui.widgets.listeners;

import android.view.View;

import com.zenvarel.mboxlauncher.ui.widgets.AppLayout;

import java.util.Objects;

public final class AddButtonClickListener implements View.OnClickListener {
    public final AppLayout layout;

    public AddButtonClickListener(AppLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        AppLayout layout = this.layout;
        Objects.requireNonNull(layout);
        AppLayout.EdgeReachListener listener2 = layout.listener;
        if(listener2 != null) {
            listener2.onAddClick(layout.mode);
        }
    }
}
