/*
 * Inflates the activity_home layout and exposes its root FrameLayout, which serves both as the
 * binding root returned by getRoot and as homeLayout, so callers reach one view under two names.
 */
package c.d.a.a;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.aby.mboxlauncher.rk.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  
  @NonNull
  public final FrameLayout homeLayout;
  
  public ActivityHomeBinding(@NonNull FrameLayout rootView, @NonNull
                              FrameLayout homeLayout) {
    this.rootView = rootView;
    this.homeLayout = homeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false yields a detached root that the caller must add to a
    // window or parent itself.
    View root = inflater.inflate(R.layout.activity_home, null, false);
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout homeLayout = (FrameLayout) root;

    return new ActivityHomeBinding(homeLayout, homeLayout);
  }
}
