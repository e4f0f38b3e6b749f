/*
 * Picks a background drawable from the layout's mode and its child count minus one. It sets that
 * drawable on the R.id.iv view inside the first child of the adapter's footer layout.
 */
package app.ui.widgets.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import app.data.ContentType;

import com.aby.mboxlauncher.rk.R;
import com.zenvarel.mboxlauncher.ui.app.App;
import com.zenvarel.mboxlauncher.ui.widgets.AppLayout;

import java.util.Objects;

public final class ItemBackgroundUpdater implements Runnable {
    public final AppLayout layout;

    public ItemBackgroundUpdater(AppLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        AppLayout layout = this.layout;
        int index;
        int id;
        ContentType mode = layout.mode;
        // For example, 14 children in HOME give 13 % 11 = 2, which selects item_child_2. With 0
        // children, Java's remainder is -1, so the default item_child_1 is used.
        int position = layout.itemContainer.getChildCount() - 1;
        // A null mode throws here, before any drawable is chosen.
        Objects.requireNonNull(mode);
        // The background repeats with the item position; home uses a cycle of 11, other modes a cycle of 18
        if(mode == ContentType.HOME) {
            index = position % 11;
            // In HOME, remainders 0 and 6 give item_child_6, 2 and 10 give item_child_2, and 1 and
            // 9 fall to item_child_1.
            if(index == 0) {
                id = R.drawable.item_child_6;
            } else if(index == 10) {
                id = R.drawable.item_child_2;
            } else {
                switch(index) {
                case 3:
                case 7:
                    id = R.drawable.item_child_3;
                    break;
                case 4:
                case 8:
                    id = R.drawable.item_child_4;
                    break;
                case 5:
                    id = R.drawable.item_child_5;
                    break;
                case 6:
                    id = R.drawable.item_child_6;
                    break;
                case 2:
                    id = R.drawable.item_child_2;
                    break;
                default:
                    id = R.drawable.item_child_1;
                }
            }
        } else {
            index = position % 18;
            // Remainders 1, 9 and 17 have no case and use item_child_1. For example, 20 children
            // give 19 % 18 = 1.
            switch(index) {
            case 0:
            case 4:
            case 8:
                id = R.drawable.item_child_4;
                break;
            case 2:
            case 10:
            case 14:
                id = R.drawable.item_child_2;
                break;
            case 3:
            case 7:
            case 16:
                id = R.drawable.item_child_3;
                break;
            case 5:
            case 12:
            case 15:
                id = R.drawable.item_child_5;
                break;
            case 6:
            case 11:
            case 13:
                id = R.drawable.item_child_6;
                break;
            default:
                id = R.drawable.item_child_1;
            }
        }
        Drawable drawable = App.getContext().getDrawable(id);
        LinearLayout header = layout.adapter.getFooterLayout();
        View view;
        // If there is no footer, no first child or no iv view, the update is skipped silently.
        if(header != null && (view = header.getChildAt(0)) != null && (view = view.findViewById(R.id.iv)) != null) {
            view.setBackground(drawable);
        }
    }
}
