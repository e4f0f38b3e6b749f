/*
 * Grows a focused view to 110% about its centre over 70 ms and shrinks it back when focus leaves;
 * one shared stateless instance serves every view. Focus also sets elevation 36 and a
 * RoundOutlineProvider(0.9f) outline for the shadow, and losing focus clears both.
 */
package app.home.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import app.data.RoundOutlineProvider;

public final class ItemFocusListener implements View.OnFocusChangeListener {
    public static final ItemFocusListener instance = new ItemFocusListener();

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            v.setElevation(36.0f);
            v.setOutlineProvider(new RoundOutlineProvider(0.9f));
            ScaleAnimation animation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(70);
            // setFillAfter keeps the end scale once the 70 ms pass; without it the view would snap
            // back to 1.0.
            animation.setFillAfter(true);
            v.startAnimation(animation);
            return;
        }
        v.setElevation(0.0f);
        v.setOutlineProvider(null);
        ScaleAnimation animation2 = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation2.setDuration(70);
        animation2.setFillAfter(true);
        v.startAnimation(animation2);
    }
}
