package com.zenvarel.mboxlauncher.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ContentType;
import app.data.ImageLoadHelper;
import app.screen.adapter.CategoryAppAdapter;
import app.ui.widgets.listeners.AddButtonClickListener;
import app.ui.widgets.listeners.DpadKeyListener;
import app.ui.widgets.listeners.FocusScaleListener;
import app.ui.widgets.listeners.ItemBackgroundUpdater;
import app.ui.widgets.listeners.ItemClickListener;
import app.ui.widgets.listeners.LayoutCallback;

import com.aby.mboxlauncher.rk.R;
import com.zenvarel.mboxlauncher.data.AppData;

import java.util.ArrayList;
import java.util.List;

/**
 * The category screen's grid: the apps of one ContentType in six columns, then the add tile as
 * the adapter's footer. Edge keys and the add tile report to the listener.
 */
public class AppLayout extends FrameLayout {
    public ContentType mode = ContentType.APP;
    public EdgeReachListener listener;
    public RecyclerView itemContainer;
    public CategoryAppAdapter adapter;
    public Animation leftAnimation;
    public Animation rightAnimation;
    public int animationCount = 0;

    public interface EdgeReachListener {
        /**
         * nextPage is true at the right edge and false at the left edge.
         */
        void onEdgeReached(boolean nextPage);

        void onAddClick(ContentType mode);
    }

    public AppLayout(Context context) {
        this(context, null);
    }

    public AppLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemContainer = new RecyclerView(context);
        itemContainer.setLayoutManager(new GridLayoutManager(context, 6));
        itemContainer.setClipChildren(false);
        itemContainer.setClipToPadding(false);
        addView(itemContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adapter = new CategoryAppAdapter(mode, new ArrayList<>(), new LayoutCallback(this));
        adapter.setOnItemClickListener(new ItemClickListener(this));
        View addView = LayoutInflater.from(context).inflate(R.layout.category_app_item, itemContainer, false);
        // The add tile takes one column's width in the footer row.
        addView.setLayoutParams(new MarginLayoutParams(getResources().getDisplayMetrics().widthPixels / 6,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ((TextView) addView.findViewById(R.id.name)).setText(R.string.add);
        ImageLoadHelper.INSTANCE.loadIconInto((ImageView) addView.findViewById(R.id.iv), R.drawable.item_img_add);
        addView.setOnClickListener(new AddButtonClickListener(this));
        addView.setOnKeyListener(new DpadKeyListener(this));
        addView.setOnFocusChangeListener(FocusScaleListener.INSTANCE);
        adapter.addFooterView(addView);
        itemContainer.setAdapter(adapter);
    }

    public void setListener(EdgeReachListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the apps of mode; the adapter keeps its own copy of the list.
     */
    public void setMode(ContentType mode, List<AppData> apps) {
        this.mode = mode;
        adapter.setMode(mode);
        setNewData(apps);
    }

    public void setNewData(List<AppData> apps) {
        adapter.setList(apps);
        // Colours the add tile once the grid has laid out the new children.
        itemContainer.post(new ItemBackgroundUpdater(this));
    }

    /**
     * Called when the picker over this grid has closed: the grid takes focus again.
     */
    public void hide() {
        focusFirstItem();
    }

    /**
     * Focuses the first app, or the add tile when the grid has no apps.
     */
    public void focusFirstItem() {
        View first = itemContainer.getLayoutManager().findViewByPosition(0);
        if (first != null) {
            first.requestFocus();
        }
    }

    /**
     * Ends a mode switch animation: only the latest switch (count is the animationCount it started
     * with) moves focus into the new grid.
     */
    public class AnimationListener implements Animation.AnimationListener {
        public final int count;

        public AnimationListener(int count) {
            this.count = count;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (count == animationCount - 1) {
                focusFirstItem();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
