/*
 * Opens the system settings screen on click, trying the TV settings activity first. If that start
 * throws, it falls back to the standard settings activity below API 29. From API 29 on, or if the
 * fallback also throws, it shows the open_app_failed toast.
 */
package app.home.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.aby.mboxlauncher.rk.R;

public final class SettingsOpenClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public SettingsOpenClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeFragment fragment = this.fragment;
        try {
            Intent launchIntent = new Intent();
            // unflattenFromString splits at the slash into package and class. An explicit
            // component makes startActivity throw if that activity is absent, which sends control
            // to the fallback.
            launchIntent.setComponent(ComponentName.unflattenFromString("com.android.tv.settings/com.android.tv.settings.MainSettings"));
            fragment.startActivity(launchIntent);
        } catch (Exception e) {
            e.printStackTrace();
            if (Build.VERSION.SDK_INT < 29) {
                try {
                    ComponentName component = ComponentName.unflattenFromString("com.android.settings/com.android.settings.Settings");
                    Intent intent = new Intent();
                    intent.setComponent(component);
                    fragment.startActivity(intent);
                } catch (Exception ignored) {
                    fragment.showToast(R.string.open_app_failed);
                }
            } else {
                fragment.showToast(R.string.open_app_failed);
            }
        }
    }
}
