package c.d.a.a;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * ContentHomeBinding.bind builds this only after every lookup returned non-null, so the fields it
 * receives are never null.
 */
public final class LayoutMenuBinding implements b.x.a {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLocal;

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

  @NonNull
  public final TextView tvLocal;
  
  /**
   * bind passes the same RelativeLayout as rootView and layoutMenu; of the remaining views, only
   * those with matching fields below are kept after construction.
   */
  public LayoutMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgApp,
                            @NonNull ImageView imgLocal, @NonNull ImageView imgMusic,
                            @NonNull ImageView imgRecommend, @NonNull ImageView imgSetting,
                            @NonNull ImageView imgVideo,
                            @NonNull RelativeLayout layoutApp, @NonNull RelativeLayout layoutLocal,
                            @NonNull RelativeLayout layoutMusic,
                            @NonNull RelativeLayout layoutRecommend,
                            @NonNull RelativeLayout layoutSetting,
                            @NonNull RelativeLayout layoutVideo,
                            @NonNull RelativeLayout layoutMenu,
                            @NonNull TextView tvLocal, @NonNull TextView txApp,
                            @NonNull TextView txMusic, @NonNull TextView txRecommend,
                            @NonNull TextView txSetting, @NonNull TextView txVideo) {
    this.rootView = rootView;
    this.imgLocal = imgLocal;
    this.layoutApp = layoutApp;
    this.layoutLocal = layoutLocal;
    this.layoutMusic = layoutMusic;
    this.layoutRecommend = layoutRecommend;
    this.layoutSetting = layoutSetting;
    this.layoutVideo = layoutVideo;
    this.tvLocal = tvLocal;
  }

  @Override
  @NonNull
  public View a() {
    return rootView;
  }
}
