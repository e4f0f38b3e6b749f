/*
 * Reports when D-pad focus reaches a row edge in an app grid six positions wide. On key down, it
 * reads the holder's adapter position. Left at a position divisible by 6 calls
 * onEdgeReached(false), and right at the end of a row or at the last item calls
 * onEdgeReached(true). The edge listener is reached through the adapter's listener cast to
 * LayoutCallback and then its layout, and a null at either step skips the report. Returning false
 * leaves normal focus movement in place.
 */
package app.screen.adapter;

import android.view.KeyEvent;
import android.view.View;

import app.ui.widgets.listeners.LayoutCallback;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenvarel.mboxlauncher.ui.widgets.AppLayout;

public final class EdgeKeyListener implements View.OnKeyListener {
    public final BaseViewHolder holder;
    public final CategoryAppAdapter owner;

    public EdgeKeyListener(BaseViewHolder holder, CategoryAppAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        BaseViewHolder baseViewHolder = this.holder;
        CategoryAppAdapter adapter = this.owner;
        // One press reports once, not again on release.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int pos = baseViewHolder.getAdapterPosition();
            if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                // Right edge: positions 5, 11, 17 and so on, or pos equal to adapter.getItemCount() - 1, the
                // end of a partial last row.
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && ((pos > 0 && (pos + 1) % 6 == 0) || pos == adapter.getItemCount() - 1)) {
                    CategoryAppAdapter.CategoryAppListener categoryAppListener = adapter.listener;
                    if (categoryAppListener != null) {
                        AppLayout.EdgeReachListener edgeReachListener = ((LayoutCallback)categoryAppListener).layout.listener;
                        if (edgeReachListener != null) {
                            edgeReachListener.onEdgeReached(true);
                        }
                    }
                }
            } else if (pos % 6 == 0) {
                CategoryAppAdapter.CategoryAppListener categoryAppListener2 = adapter.listener;
                if (categoryAppListener2 != null) {
                    AppLayout.EdgeReachListener edgeReachListener2 = ((LayoutCallback)categoryAppListener2).layout.listener;
                    if (edgeReachListener2 != null) {
                        edgeReachListener2.onEdgeReached(false);
                    }
                }
            }
        }
        return false;
    }
}
