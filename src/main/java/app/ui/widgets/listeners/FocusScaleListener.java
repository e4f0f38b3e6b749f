/*
 * One shared focus handler that raises and enlarges a view while it has focus. On gain it lifts
 * elevation to 40 with a rounded outline and scales from 1.0 to 1.09 about the centre over 70 ms.
 * On loss it clears both and scales back.
 */
package app.ui.widgets.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import app.data.RoundOutlineProvider;

public final class FocusScaleListener implements View.OnFocusChangeListener {
    public static final FocusScaleListener INSTANCE = new FocusScaleListener();

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus) {
            view.setElevation(40F);
            view.setOutlineProvider(new RoundOutlineProvider(1.0F));
            ScaleAnimation animation = new ScaleAnimation(1.0F, 1.09F, 1.0F, 1.09F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            animation.setDuration(70L);
            // fillAfter keeps the view at 1.09 after the animation ends, until the loss branch
            // animates it back.
            animation.setFillAfter(true);
            view.startAnimation(animation);
            // Returns so the focus-loss reset below does not immediately undo the enlargement.
            return;
        }
        view.setElevation(0.0F);
        view.setOutlineProvider(null);
        ScaleAnimation animation = new ScaleAnimation(1.09F, 1.0F, 1.09F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(70L);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }
}
