/*
 * Holds the state layout's views: ImageViews found by iv_usb and iv_wifi, TextViews found by
 * tx_date and tx_time, and a ConstraintLayout root; ContentHomeBinding.bind finds them and
 * constructs it.
 */
package c.d.a.a;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgUsb;

  @NonNull
  public final ImageView imgWifi;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;
  
  /**
   * bind passes the same ConstraintLayout as rootView and layoutState, and every view given here
   * was already null-checked by bind.
   */
  public LayoutStateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgUsb,
                             @NonNull ImageView imgWifi, @NonNull ConstraintLayout layoutState,
                             @NonNull TextView tvDate, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgUsb = imgUsb;
    this.imgWifi = imgWifi;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
