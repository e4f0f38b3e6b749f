/*
 * Stores an AppLayout as a CategoryAppAdapter.CategoryAppListener but overrides no methods.
 */
package app.ui.widgets.listeners;

import app.screen.adapter.CategoryAppAdapter;

import com.zenvarel.mboxlauncher.ui.widgets.AppLayout;

public final class LayoutCallback implements CategoryAppAdapter.CategoryAppListener {
    public final AppLayout layout;

    public LayoutCallback(AppLayout layout) {
        this.layout = layout;
    }
}
