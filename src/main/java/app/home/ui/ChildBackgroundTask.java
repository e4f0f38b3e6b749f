/*
 * Chooses a background drawable from the recycler view's child count and sets it on the iv view
 * inside the first child of the shortcut adapter's footer layout. The count is read when run()
 * executes, not when the task is built, so the chosen drawable follows the list size at that
 * moment.
 */
package app.home.ui;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.data.ContentType;

import com.aby.mboxlauncher.rk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvarel.mboxlauncher.data.AppData;
import com.zenvarel.mboxlauncher.ui.app.App;
import com.zenvarel.mboxlauncher.ui.widgets.OrderDrawChildRecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ChildBackgroundTask implements Runnable {
    public final OrderDrawChildRecyclerView recyclerView;
    public final HomeFragment fragment;

    public ChildBackgroundTask(OrderDrawChildRecyclerView recyclerView, HomeFragment fragment) {
        this.recyclerView = recyclerView;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int solidRes;
        ViewGroup rv = this.recyclerView;
        HomeFragment fragment = this.fragment;
        // mode is set to HOME, so the cycle of 11 in the first branch decides the drawable.
        ContentType mode = ContentType.HOME;
        int childCount = rv.getChildCount();
        if (mode == ContentType.HOME) {
            // The remainder maps counts onto a repeating pattern. For example, 13 children give 2
            // and item_child_2, 22 give 0 and item_child_6, and 12 give 1, which falls to the
            // default item_child_1, as does remainder 9.
            int i = childCount % 11;
            if (i != 0) {
                switch (i) {
                    case 2:
                        solidRes = R.drawable.item_child_2;
                        break;
                    case 3:
                    case 7:
                        solidRes = R.drawable.item_child_3;
                        break;
                    case 4:
                    case 8:
                        solidRes = R.drawable.item_child_4;
                        break;
                    case 5:
                        solidRes = R.drawable.item_child_5;
                        break;
                    case 6:
                        solidRes = R.drawable.item_child_6;
                        break;
                    case 10:
                        solidRes = R.drawable.item_child_2;
                        break;
                    default:
                        solidRes = R.drawable.item_child_1;
                        break;
                }
            } else {
                solidRes = R.drawable.item_child_6;
            }
        } else {
            // In this 18-step cycle, remainder 0 picks item_child_4, and remainders 1, 9 and 17
            // fall to item_child_1; for example, 20 children give 2 and item_child_2.
            int i2 = childCount % 18;
            if (i2 != 0) {
                switch (i2) {
                    case 2:
                    case 10:
                    case 14:
                        solidRes = R.drawable.item_child_2;
                        break;
                    case 3:
                    case 7:
                    case 16:
                        solidRes = R.drawable.item_child_3;
                        break;
                    case 4:
                    case 8:
                        solidRes = R.drawable.item_child_4;
                        break;
                    case 5:
                    case 12:
                    case 15:
                        solidRes = R.drawable.item_child_5;
                        break;
                    case 6:
                    case 11:
                    case 13:
                        solidRes = R.drawable.item_child_6;
                        break;
                    default:
                        solidRes = R.drawable.item_child_1;
                        break;
                }
            } else {
                solidRes = R.drawable.item_child_4;
            }
        }
        Drawable childBackground = App.getContext().getDrawable(solidRes);
        BaseQuickAdapter<AppData, ?> adapter = fragment.shortcutAdapter;
        LinearLayout linearLayout = null;
        // A null adapter makes Intrinsics throw UninitializedPropertyAccessException before any
        // view is touched.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shortcutAdapter");
            throw null;
        }
        LinearLayout headerLayout = adapter.getFooterLayout();
        if (headerLayout != null) {
            linearLayout = headerLayout;
        }
        // The footer's first child must exist and contain a view with id iv. Only that one view
        // gets the background, whatever other children the footer has.
        linearLayout.getChildAt(0).findViewById(R.id.iv).setBackground(childBackground);
    }
}
