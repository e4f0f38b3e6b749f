/*
 * Grows a focused view to 110% about its centre in 70 ms and shrinks it back when focus leaves;
 * one stateless shared instance serves every view. Gaining focus also sets elevation 30 and a
 * RoundOutlineProvider(0.9f) outline so the raised view casts a shaped shadow, and losing focus
 * clears both.
 */
package app.screen.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import app.data.RoundOutlineProvider;

public final class LargeScaleFocusListener implements View.OnFocusChangeListener {
    public static final LargeScaleFocusListener instance = new LargeScaleFocusListener();

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            v.setElevation(30.0f);
            v.setOutlineProvider(new RoundOutlineProvider(0.9f));
            ScaleAnimation animation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(70);
            animation.setFillAfter(true);
            v.startAnimation(animation);
            return;
        }
        v.setElevation(0.0f);
        v.setOutlineProvider(null);
        // The shrink starts at 1.1, the scale the fill-after grow left applied, so the view does
        // not jump before shrinking.
        ScaleAnimation animation2 = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation2.setDuration(70);
        animation2.setFillAfter(true);
        v.startAnimation(animation2);
    }
}
