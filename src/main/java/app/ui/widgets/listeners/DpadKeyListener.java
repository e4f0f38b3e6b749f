/*
 * Key handler that reports D-pad edge moves out of an AppLayout. It returns true only when a
 * key-down was forwarded to the layout's EdgeReachListener. Key-ups, other keys and cases without
 * a listener return false, so normal focus handling proceeds.
 */
package app.ui.widgets.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.zenvarel.mboxlauncher.ui.widgets.AppLayout;

import java.util.Objects;

public final class DpadKeyListener implements View.OnKeyListener {
    public final AppLayout layout;

    public DpadKeyListener(AppLayout layout) {
        this.layout = layout;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        AppLayout layout = this.layout;
        Objects.requireNonNull(layout);
        boolean handled = false;
        // Right presses, and left presses on the first column, are passed on to the listener
        if(keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                AppLayout.EdgeReachListener listener2 = layout.listener;
                if(listener2 == null) {
                    return false;
                }
                // Every right key-down is forwarded as true, whatever the item position.
                listener2.onEdgeReached(true);
            } else {
                // The test uses the child count, not the focused item. For example, 7 children
                // give 6 % 6 = 0, so the press is forwarded; 8 children give 7 % 6 = 1, so it is
                // not.
                if(keyCode != KeyEvent.KEYCODE_DPAD_LEFT || (layout.itemContainer.getChildCount() - 1) % 6 != 0) {
                    return false;
                }
                AppLayout.EdgeReachListener listener22 = layout.listener;
                if(listener22 == null) {
                    return false;
                }
                listener22.onEdgeReached(false);
            }
            handled = true;
        }
        return handled;
    }
}
