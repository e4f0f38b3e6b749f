/*
 * Inflates the activity_second layout and binds its root RelativeLayout plus the AppLayout with id
 * layout_app, storing the root as both rootView and layoutRoot. If layout_app is absent, inflate
 * throws a NullPointerException naming that id instead of returning a binding.
 */
package c.d.a.a;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.aby.mboxlauncher.rk.R;
import com.zenvarel.mboxlauncher.ui.widgets.AppLayout;

public final class ActivitySecondBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppLayout layoutApp;

  @NonNull
  public final RelativeLayout layoutRoot;

  public ActivitySecondBinding(@NonNull RelativeLayout rootView, @NonNull AppLayout layoutApp,
                                @NonNull RelativeLayout layoutRoot) {
    this.rootView = rootView;
    this.layoutApp = layoutApp;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecondBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_second, null, false);

    int id;
    // The labeled block holds the success path; break leaves it with id still set to the lookup
    // that failed, so the code after the block can report that view's full resource name.
    missingId: {
      id = R.id.layout_app;
      AppLayout layoutApp = rootView.findViewById(R.id.layout_app);
      if (layoutApp == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the inflated root is not a RelativeLayout.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      return new ActivitySecondBinding(layoutRoot, layoutApp, layoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
