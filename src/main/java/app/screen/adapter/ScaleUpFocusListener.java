/*
 * Grows a focused view to 109% about its centre in 70 ms and shrinks it back when focus leaves;
 * one stateless shared instance serves every view. Focus also sets elevation 15 and a
 * RoundOutlineProvider(0.9f) outline for a shaped shadow, and losing focus resets elevation to 0
 * and removes the outline.
 */
package app.screen.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import app.data.RoundOutlineProvider;

public final class ScaleUpFocusListener implements View.OnFocusChangeListener {
    public static final ScaleUpFocusListener instance = new ScaleUpFocusListener();

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            v.setElevation(15.0f);
            v.setOutlineProvider(new RoundOutlineProvider(0.9f));
            ScaleAnimation animation = new ScaleAnimation(1.0f, 1.09f, 1.0f, 1.09f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(70);
            animation.setFillAfter(true);
            v.startAnimation(animation);
            return;
        }
        v.setElevation(0.0f);
        v.setOutlineProvider(null);
        // Starting at 1.09 matches where the fill-after grow stopped, so the shrink begins without
        // a visible jump.
        ScaleAnimation animation2 = new ScaleAnimation(1.09f, 1.0f, 1.09f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation2.setDuration(70);
        animation2.setFillAfter(true);
        v.startAnimation(animation2);
    }
}
