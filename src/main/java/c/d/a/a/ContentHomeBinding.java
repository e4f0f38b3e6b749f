/*
 * Binds the views of an already inflated home content hierarchy, including two nested layouts for
 * the menu and the status row, into one object. bind looks up each required view by id in a fixed
 * order, builds a LayoutMenuBinding and a LayoutStateBinding from views searched only inside those
 * nested roots, and returns a ContentHomeBinding holding the root, main frame, both nested
 * bindings and the recycler view. The first view found missing stops binding with a
 * NullPointerException that carries that view's resource name.
 */
package c.d.a.a;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.aby.mboxlauncher.rk.R;
import com.zenvarel.mboxlauncher.ui.widgets.OrderDrawChildRecyclerView;

public final class ContentHomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout layoutMain;

  @NonNull
  public final LayoutMenuBinding layoutMenu;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final LayoutStateBinding layoutState;

  @NonNull
  public final OrderDrawChildRecyclerView recyclerView;

  /**
   * When built by bind, rootView and layoutRoot receive the same RelativeLayout instance.
   */
  public ContentHomeBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout contentRoot,
      @NonNull RelativeLayout layoutBottom, @NonNull FrameLayout layoutMain,
      @NonNull LayoutMenuBinding layoutMenu, @NonNull RelativeLayout layoutRoot,
      @NonNull LayoutStateBinding layoutState, @NonNull OrderDrawChildRecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.layoutMenu = layoutMenu;
    this.layoutRoot = layoutRoot;
    this.layoutState = layoutState;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * bind never inflates; rootView must already contain the whole hierarchy and must itself be a
   * RelativeLayout, or the cast further down throws ClassCastException.
   */
  @NonNull
  public static ContentHomeBinding bind(@NonNull View rootView) {

    // id always holds the id of the most recent top-level lookup, so when a lookup returns null
    // and breaks out of missingId, the message built after the block names exactly that view.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first null breaks out, so if content_root and
      // layout_main are both absent, only content_root is reported.
      id = R.id.content_root;
      ConstraintLayout contentRoot = rootView.findViewById(R.id.content_root);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = rootView.findViewById(R.id.layout_bottom);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_main;
      FrameLayout layoutMain = rootView.findViewById(R.id.layout_main);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      // Fetched as a plain View; its children are then searched inside it, so only views within
      // the menu subtree can match.
      View layoutMenu = rootView.findViewById(R.id.layoutMenu);
      if (layoutMenu == null) {
        break missingId;
      }

      // Views of the included menu layout are looked up inside it
      LayoutMenuBinding binding_layoutMenu = null;
      // menuId records the latest lookup inside the menu, and any null inside missingMenuId breaks
      // out with menuId naming that view.
      int menuId;
      missingMenuId: {
        menuId = R.id.img_app;
        ImageView imgApp = layoutMenu.findViewById(R.id.img_app);
        if (imgApp == null) {
          break missingMenuId;
        }

        menuId = R.id.img_local;
        ImageView imgLocal = layoutMenu.findViewById(R.id.img_local);
        if (imgLocal == null) {
          break missingMenuId;
        }

        menuId = R.id.img_music;
        ImageView imgMusic = layoutMenu.findViewById(R.id.img_music);
        if (imgMusic == null) {
          break missingMenuId;
        }

        menuId = R.id.img_recommend;
        ImageView imgRecommend = layoutMenu.findViewById(R.id.img_recommend);
        if (imgRecommend == null) {
          break missingMenuId;
        }

        menuId = R.id.img_setting;
        ImageView imgSetting = layoutMenu.findViewById(R.id.img_setting);
        if (imgSetting == null) {
          break missingMenuId;
        }

        menuId = R.id.img_video;
        ImageView imgVideo = layoutMenu.findViewById(R.id.img_video);
        if (imgVideo == null) {
          break missingMenuId;
        }

        menuId = R.id.iv_logo;
        ImageView ivLogo = layoutMenu.findViewById(R.id.iv_logo);
        if (ivLogo == null) {
          break missingMenuId;
        }

        // Because this search starts at the menu view, a layout_app elsewhere in the hierarchy is
        // never picked up here.
        menuId = R.id.layout_app;
        RelativeLayout layoutApp = layoutMenu.findViewById(R.id.layout_app);
        if (layoutApp == null) {
          break missingMenuId;
        }

        menuId = R.id.layout_local;
        RelativeLayout layoutLocal = layoutMenu.findViewById(R.id.layout_local);
        if (layoutLocal == null) {
          break missingMenuId;
        }

        menuId = R.id.layout_music;
        RelativeLayout layoutMusic = layoutMenu.findViewById(R.id.layout_music);
        if (layoutMusic == null) {
          break missingMenuId;
        }

        menuId = R.id.layout_recommend;
        RelativeLayout layoutRecommend = layoutMenu.findViewById(R.id.layout_recommend);
        if (layoutRecommend == null) {
          break missingMenuId;
        }

        menuId = R.id.layout_setting;
        RelativeLayout layoutSetting = layoutMenu.findViewById(R.id.layout_setting);
        if (layoutSetting == null) {
          break missingMenuId;
        }

        menuId = R.id.logo_extra;
        View logoExtra = layoutMenu.findViewById(R.id.logo_extra);
        if (logoExtra == null) {
          break missingMenuId;
        }

        menuId = R.id.layout_video;
        RelativeLayout layoutVideo = layoutMenu.findViewById(R.id.layout_video);
        if (layoutVideo == null) {
          break missingMenuId;
        }

        // The menu root must be a RelativeLayout; this one reference is passed below both as the
        // binding root and as the layoutMenu argument.
        RelativeLayout menuRoot = (RelativeLayout) layoutMenu;

        menuId = R.id.tv_local;
        TextView tvLocal = layoutMenu.findViewById(R.id.tv_local);
        if (tvLocal == null) {
          break missingMenuId;
        }

        menuId = R.id.tx_app;
        TextView txApp = layoutMenu.findViewById(R.id.tx_app);
        if (txApp == null) {
          break missingMenuId;
        }

        menuId = R.id.tx_music;
        TextView txMusic = layoutMenu.findViewById(R.id.tx_music);
        if (txMusic == null) {
          break missingMenuId;
        }

        menuId = R.id.tx_recommend;
        TextView txRecommend = layoutMenu.findViewById(R.id.tx_recommend);
        if (txRecommend == null) {
          break missingMenuId;
        }

        menuId = R.id.tx_setting;
        TextView txSetting = layoutMenu.findViewById(R.id.tx_setting);
        if (txSetting == null) {
          break missingMenuId;
        }

        menuId = R.id.tx_video;
        TextView txVideo = layoutMenu.findViewById(R.id.tx_video);
        if (txVideo == null) {
          break missingMenuId;
        }

        // This is the only assignment of binding_layoutMenu, so a null value after the block means
        // some menu lookup broke out.
        binding_layoutMenu = new LayoutMenuBinding(menuRoot, imgApp, imgLocal, imgMusic,
            imgRecommend, imgSetting, imgVideo, ivLogo, layoutApp, layoutLocal, layoutMusic,
            layoutRecommend, layoutSetting, layoutVideo, logoExtra, menuRoot, tvLocal, txApp, txMusic,
            txRecommend, txSetting, txVideo);
      }
      // A missing menu child is thrown here directly instead of through missingId, with its name
      // resolved through the menu view's resources, because the outer id still points at
      // layoutMenu.
      if (binding_layoutMenu == null) {
        String missingMenuViewId = layoutMenu.getResources().getResourceName(menuId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingMenuViewId));
      }

      // Casting here, before the state lookups, means a root that is not a RelativeLayout fails
      // with ClassCastException even when every view exists.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.layoutState;
      View layoutState = rootView.findViewById(R.id.layoutState);
      if (layoutState == null) {
        break missingId;
      }

      // Views of the included state layout are looked up inside it
      LayoutStateBinding binding_layoutState = null;
      // Same pattern as the menu: stateId follows the lookups of iv_usb, iv_wifi, tx_date and
      // tx_time inside the state subtree.
      int stateId;
      missingStateId: {
        stateId = R.id.iv_usb;
        ImageView imgUsb = layoutState.findViewById(R.id.iv_usb);
        if (imgUsb == null) {
          break missingStateId;
        }

        stateId = R.id.iv_wifi;
        ImageView imgWifi = layoutState.findViewById(R.id.iv_wifi);
        if (imgWifi == null) {
          break missingStateId;
        }

        // The state root must be a ConstraintLayout; it is passed below as both rootView and
        // layoutState of the LayoutStateBinding.
        ConstraintLayout stateRoot = (ConstraintLayout) layoutState;

        stateId = R.id.tx_date;
        TextView tvDate = layoutState.findViewById(R.id.tx_date);
        if (tvDate == null) {
          break missingStateId;
        }

        stateId = R.id.tx_time;
        TextView tvTime = layoutState.findViewById(R.id.tx_time);
        if (tvTime == null) {
          break missingStateId;
        }

        binding_layoutState = new LayoutStateBinding(stateRoot, imgUsb, imgWifi, stateRoot,
            tvDate, tvTime);
      }
      if (binding_layoutState == null) {
        String missingStateViewId = layoutState.getResources().getResourceName(stateId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingStateViewId));
      }

      // The recycler view is looked up last, so if it is absent both nested bindings have already
      // been built and are discarded when the exception is thrown.
      id = R.id.rv;
      OrderDrawChildRecyclerView recyclerView = rootView.findViewById(R.id.rv);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView2 fills both the root and the layoutRoot slots.
      return new ContentHomeBinding(rootView2, contentRoot, layoutBottom, layoutMain,
          binding_layoutMenu, rootView2, binding_layoutState, recyclerView);
    }
    // Reached only through break missingId; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
