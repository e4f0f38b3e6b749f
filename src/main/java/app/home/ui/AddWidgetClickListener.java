/*
 * Opens the shortcut-editing panel at the bottom of the home screen on click. When no panel is
 * attached, it builds a new CustomView on the main layout, keeps it in fragment.customView, and
 * shows it for ContentType.HOME with a ShortcutSaveListener bound to the same fragment. It then
 * adds the panel to layoutRoot and blocks focus from the main layout's children.
 */
package app.home.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.data.ContentType;

import com.zenvarel.mboxlauncher.ui.widgets.CustomView;

public final class AddWidgetClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public AddWidgetClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        HomeFragment fragment = this.fragment;
        // A null field means no panel was ever made. Otherwise the old panel is only tested for
        // being a child of the root: a detached one is replaced in the second branch, and an
        // attached one makes the click do nothing.
        if (fragment.customView == null) {
            CustomView customView = new CustomView(fragment.requireContext());
            customView.setLayoutMain(fragment.getMainLayout());
            fragment.customView = customView;
            ContentType homeType = ContentType.HOME;
            customView.show(homeType, false, homeType, new ShortcutSaveListener(fragment));
            // WRAP_CONTENT both ways plus ALIGN_PARENT_BOTTOM keeps the panel at its own size
            // against layoutRoot's bottom edge.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            fragment.getBinding().layoutRoot.addView(fragment.customView, params);
            // D-pad focus cannot enter the main layout while the panel is up.
            fragment.getMainLayout().setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            return;
        }
        ViewGroup viewGroup = fragment.getBinding().getRoot();
        CustomView customView2 = fragment.customView;
        if (viewGroup.indexOfChild(customView2) == -1) {
            CustomView customView3 = new CustomView(fragment.requireContext());
            customView3.setLayoutMain(fragment.getMainLayout());
            fragment.customView = customView3;
            ContentType contentType = ContentType.HOME;
            customView3.show(contentType, false, contentType, new ShortcutSaveListener(fragment));
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            fragment.getBinding().layoutRoot.addView(fragment.customView, params2);
            fragment.getMainLayout().setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }
}
