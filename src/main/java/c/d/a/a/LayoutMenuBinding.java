/*
 * Holds the menu layout's views as found by ContentHomeBinding.bind; it performs no lookups itself
 * and only keeps the references handed to its constructor. getRoot returns the menu's root
 * RelativeLayout.
 */
package c.d.a.a;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutMenuBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLocal;

  @NonNull
  public final ImageView ivLogo;

  /**
   * This and the other RelativeLayout containers through layoutVideo are found by bind inside the
   * menu subtree, so each refers to the menu's own view with that id.
   */
  @NonNull
  public final RelativeLayout layoutApp;

  @NonNull
  public final RelativeLayout layoutLocal;

  @NonNull
  public final RelativeLayout layoutMusic;

  @NonNull
  public final RelativeLayout layoutRecommend;

  @NonNull
  public final RelativeLayout layoutSetting;

  @NonNull
  public final RelativeLayout layoutVideo;

  /**
   * Typed as a plain View, so callers need a cast to use any widget-specific methods.
   */
  @NonNull
  public final View logoExtra;

  @NonNull
  public final TextView tvLocal;
  
  /**
   * bind passes the same RelativeLayout as rootView and layoutMenu. All fields are final and
   * assigned once here, so a binding keeps pointing at the views it was built with for its whole
   * life.
   */
  public LayoutMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgApp,
                            @NonNull ImageView imgLocal, @NonNull ImageView imgMusic,
                            @NonNull ImageView imgRecommend, @NonNull ImageView imgSetting,
                            @NonNull ImageView imgVideo, @NonNull ImageView ivLogo,
                            @NonNull RelativeLayout layoutApp, @NonNull RelativeLayout layoutLocal,
                            @NonNull RelativeLayout layoutMusic,
                            @NonNull RelativeLayout layoutRecommend,
                            @NonNull RelativeLayout layoutSetting,
                            @NonNull RelativeLayout layoutVideo, @NonNull View logoExtra,
                            @NonNull RelativeLayout layoutMenu,
                            @NonNull TextView tvLocal, @NonNull TextView txApp,
                            @NonNull TextView txMusic, @NonNull TextView txRecommend,
                            @NonNull TextView txSetting, @NonNull TextView txVideo) {
    this.rootView = rootView;
    this.imgLocal = imgLocal;
    this.ivLogo = ivLogo;
    this.layoutApp = layoutApp;
    this.layoutLocal = layoutLocal;
    this.layoutMusic = layoutMusic;
    this.layoutRecommend = layoutRecommend;
    this.layoutSetting = layoutSetting;
    this.layoutVideo = layoutVideo;
    this.logoExtra = logoExtra;
    this.tvLocal = tvLocal;
  }

  /**
   * Returns the menu's root, the same view ContentHomeBinding exposes through its layoutMenu
   * field.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
