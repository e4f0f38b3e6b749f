/*
 * An app-picker panel that slides in over a main layout and toggles which installed apps belong to
 * a category. show() marks apps from the HomeAppManager list for the mode as selected, fills the
 * grid and waits for the first layout pass. onGlobalLayout() then slides and dims layoutMain while
 * bringing this panel in, and enables BACK. BACK calls hide(), which plays the reverse animation,
 * reports the selected apps through onConfirm, and calls onDismissed when the animation ends.
 * setLayoutMain() must be called before that layout pass, because both animations target
 * layoutMain.
 */
package com.zenvarel.mboxlauncher.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import c.c.a.a.a.b.ItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.screen.adapter.SelectAppAdapter;
import app.screen.adapter.ItemSpacingDecoration;
import app.data.ContentType;
import app.data.HomeAppManager;

import com.aby.mboxlauncher.rk.R;
import com.zenvarel.mboxlauncher.data.AppData;

import java.util.ArrayList;
import java.util.List;

public class CustomView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener, ItemClickListener {
    public Context context = null;
    public RecyclerView recyclerView;
    public SelectAppAdapter adapter;
    /**
     * True when no hide animation is running; hide() does nothing unless it is true, and the
     * animation's end listener sets it back.
     */
    public boolean idle = true;
    /**
     * Sets the direction of the slide: true makes offset positive, so layoutMain moves down, and
     * false makes it negative.
     */
    public boolean reverse;
    public ContentType type = null;
    public CustomView owner = null;
    /**
     * Signed panel height, set in onGlobalLayout; it is still 0 if hide() runs before the first
     * layout pass.
     */
    public int offset = 0;
    /**
     * False until the show animation starts and again once hide() begins, so BACK before layout,
     * or during hide, goes to the normal key handling.
     */
    public boolean backKeyReady = false;
    /**
     * Passed only to onDismissed, while type is what onConfirm receives.
     */
    public ContentType saveMode = null;
    public SelectionListener listener = null;
    /**
     * Counted only in HOME mode, where it enforces the limit of 10 selected apps.
     */
    public int selectedCount;

    public ViewGroup layoutMain = null;


    public void setLayoutMain(ViewGroup root) {
        this.layoutMain = root;
    }

    public CustomView(Context context) {
        this(context, null);
    }

    public CustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Uses this panel's own adapter rather than the parameter, so position indexes the list
        // built in show().
        AppData itemData = this.adapter.getData().get(position);
        if (itemData.isSelected()) {
            itemData.setSelected(false);
            // Refreshes only this row, with a payload, instead of rebinding the whole list.
            this.adapter.notifyItemChanged(position, 1);
            if (this.type == ContentType.HOME) {
                this.selectedCount--;
            }
        } else {
            if (this.type == ContentType.HOME) {
                // With 10 apps already selected, tapping an eleventh shows the toast and returns
                // before setSelected, so the app stays unselected and the count stays 10;
                // deselecting is always allowed.
                if (this.selectedCount >= 10) {
                    Toast.makeText(context, context.getResources().getString(R.string.str_nospace), Toast.LENGTH_SHORT).show();
                    return;
                }
                this.selectedCount++;
            }
            itemData.setSelected(true);
            this.adapter.notifyItemChanged(position, 1);
        }
    }

    /**
     * onConfirm receives type and the selected apps when hide() starts; onDismissed receives
     * saveMode and this panel after the animation finishes.
     */
    public interface SelectionListener {
        void onConfirm(ContentType mode, List<AppData> list);

        void onDismissed(ContentType type, CustomView owner);
    }


    public void hide() {
        backKeyReady = false;
        // A second hide() while one is animating does nothing, so onConfirm is not sent twice.
        if (idle) {
            idle = false;
            AnimatorSet scrollDown = new AnimatorSet();
            scrollDown.setInterpolator(new AccelerateInterpolator());
            ObjectAnimator translation = ObjectAnimator.ofFloat(layoutMain, View.TRANSLATION_Y, offset, 0);
            ObjectAnimator fadein = ObjectAnimator.ofFloat(layoutMain, View.ALPHA, 0.5f, 1f);
            // The panel moves to -offset, leaving on the side it came in from, while layoutMain
            // returns from offset to 0 at full opacity.
            ObjectAnimator collapse = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0, -offset);
            scrollDown.setDuration(300).playTogether(translation, fadein, collapse);
            scrollDown.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    idle = true;
                    if (listener != null) {
                        // 确认完成后回调
                        listener.onDismissed(saveMode, owner);
                    }
                }
            });
            scrollDown.start();

            // Runs right after start(), so onConfirm always comes before onDismissed.
            if (listener != null) {
                // 确认完成后回调
                ArrayList<AppData> selected = new ArrayList<>();
                for (AppData app : adapter.getData()) {
                    if (app.isSelected()) {
                        selected.add(app);
                    }
                }
                listener.onConfirm(type, new ArrayList<>(selected));
            }
        }
    }

    public void show(ContentType mode, boolean reverse, ContentType saveMode, SelectionListener listener) {
        this.type = mode;
        this.saveMode = saveMode;
        this.listener = listener;
        LayoutInflater.from(context).inflate(R.layout.layout_custom, this);
        owner = this;
        recyclerView = findViewById(R.id.rv);
        // Stays null for modes no case matches, and then every app starts unselected.
        List<String> list = null;

        // APP and CUSTOM match no case, so every app starts unselected.
        switch (mode) {
            case HOME:
                list = HomeAppManager.homeApps;
                break;
            case VIDEO:
                list = HomeAppManager.videoApps;
                break;
            case RECOMMEND:
                list = HomeAppManager.liveApps;
                break;
            case MUSIC:
                list = HomeAppManager.pinnedApps;
                break;
            case LOCAL:
                list = HomeAppManager.recentApps;
                break;
        }

        ArrayList<AppData> results = new ArrayList<>();

        // Recounted from the apps selected in advance, so the HOME limit covers both those and
        // later taps.
        this.selectedCount = 0;
        List<AppData> dataList = HomeAppManager.INSTANCE.getListAll();
        for (AppData app : dataList) {
            // Matches by package name only, so every app whose package is in the list is selected;
            // selection flags are set on the objects getListAll returns.
            if (list != null && list.contains(app.getComponentName().getPackageName())) {
                app.setSelected(true);
                if (this.type == ContentType.HOME) {
                    ++this.selectedCount;
                }
            } else {
                app.setSelected(false);
            }
        }
        results.addAll(dataList);
        adapter = new SelectAppAdapter(results);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ItemSpacingDecoration());
        // Defers the show animation until the panel has a measured height; onGlobalLayout removes
        // this listener so it runs once.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        adapter.setOnItemClickListener(this);
        // onGlobalLayout reads reverse on a later layout pass, so setting it last still takes
        // effect.
        this.reverse = reverse;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled; all other actions go to the normal dispatch.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }
        // BACK is consumed here only once the panel has been shown; otherwise it falls through to
        // super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && backKeyReady) {
            this.hide();
            return true;
        }
        return super.dispatchKeyEvent(event);

    }

    @Override
    public void onGlobalLayout() {
        // 设定偏移值,并做动画
        if (reverse) {
            // Example: a panel 400 px tall with reverse set gives offset 400, so layoutMain moves
            // from 0 to 400 while the panel moves from -400 to 0.
            offset = getHeight();
        } else {
            offset = -getHeight();
        }
        recyclerView.getGlobalVisibleRect(new Rect());
        this.recyclerView.requestFocus();
        backKeyReady = true;
        AnimatorSet scrollUp = new AnimatorSet();
        scrollUp.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator translation = ObjectAnimator.ofFloat(layoutMain, View.TRANSLATION_Y, 0, offset);
        ObjectAnimator fadeout = ObjectAnimator.ofFloat(layoutMain, View.ALPHA, 1f, 0.5f);
        ObjectAnimator expand = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, -offset, 0);
        scrollUp.setDuration(300).playTogether(translation, fadeout, expand);
        scrollUp.start();
        // Removing the listener stops later layout passes from replaying the entrance animation.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
