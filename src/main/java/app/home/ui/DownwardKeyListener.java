/*
 * Consumes D-pad right and down, on both press and release, by returning true, so focus cannot
 * leave the view that way; all other keys pass through.
 */
package app.home.ui;

import android.view.KeyEvent;
import android.view.View;

public final class DownwardKeyListener implements View.OnKeyListener {
    public static final DownwardKeyListener instance = new DownwardKeyListener();

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
    }
}
