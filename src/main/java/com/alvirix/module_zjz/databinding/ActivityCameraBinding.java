/*
 * Binds the activity_camera layout to typed fields: inflate builds the view tree from that layout
 * and hands its top view to bind. bind looks up 19 child views by id and passes them to the
 * private constructor, together with the top view cast to RelativeLayout. The instance holds only
 * these final view references, so each field is set once and never changes. A layout that lacks
 * one of the ids makes bind throw rather than return a partial binding, so a caller gets either
 * every view or an exception.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvirix.module_zjz.R;

public final class ActivityCameraBinding implements ViewBinding {
  /**
   * Top view of the layout: the same object that was passed to bind, and the one getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView cameraClose;

  @NonNull
  public final TextView cameraDelayedNum;

  @NonNull
  public final TextView cameraFrontback;

  @NonNull
  public final LinearLayout cameraGuidelayout;

  @NonNull
  public final TextView cameraTips;

  @NonNull
  public final RelativeLayout cameraTopLayout;

  @NonNull
  public final ImageView cameraactivityDaojishi;

  @NonNull
  public final TextView cameraactivityStrategy;

  @NonNull
  public final ImageView flashLight;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final ImageView ivBgFuzhu;

  @NonNull
  public final ImageView ivPosture;

  @NonNull
  public final TextView paiSheZhiNan;

  /**
   * Declared as SurfaceView, so bind throws a ClassCastException if the surfaceView id sits on a
   * view of another type.
   */
  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvPosture;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSizeTip;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; the arguments are
   * stored without further checks.
   */
  private ActivityCameraBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView cameraClose, @NonNull TextView cameraDelayedNum,
      @NonNull TextView cameraFrontback, @NonNull LinearLayout cameraGuidelayout,
      @NonNull TextView cameraTips, @NonNull RelativeLayout cameraTopLayout,
      @NonNull ImageView cameraactivityDaojishi, @NonNull TextView cameraactivityStrategy,
      @NonNull ImageView flashLight, @NonNull ImageView imgCamera, @NonNull ImageView ivBgFuzhu,
      @NonNull ImageView ivPosture, @NonNull TextView paiSheZhiNan,
      @NonNull SurfaceView surfaceView, @NonNull TextView title, @NonNull TextView tvPosture,
      @NonNull TextView tvSize, @NonNull TextView tvSizeTip) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cameraClose = cameraClose;
    this.cameraDelayedNum = cameraDelayedNum;
    this.cameraFrontback = cameraFrontback;
    this.cameraGuidelayout = cameraGuidelayout;
    this.cameraTips = cameraTips;
    this.cameraTopLayout = cameraTopLayout;
    this.cameraactivityDaojishi = cameraactivityDaojishi;
    this.cameraactivityStrategy = cameraactivityStrategy;
    this.flashLight = flashLight;
    this.imgCamera = imgCamera;
    this.ivBgFuzhu = ivBgFuzhu;
    this.ivPosture = ivPosture;
    this.paiSheZhiNan = paiSheZhiNan;
    this.surfaceView = surfaceView;
    this.title = title;
    this.tvPosture = tvPosture;
    this.tvSize = tvSize;
    this.tvSizeTip = tvSizeTip;
  }

  /**
   * Typed as RelativeLayout rather than View, because bind has already cast the root, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent layout params to apply to the top view, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the returned View is the layout's own top
    // view, which bind needs; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    // Attaching is done by hand; parent is dereferenced on this path, so passing true requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id.
    int id;
    // Lookups run in a fixed order, so when several views are missing the error names the first
    // one in this list; for example, with camera_close and title both absent, id ends as
    // camera_close.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.camera_close;
      ImageView cameraClose = ViewBindings.findChildViewById(rootView, id);
      if (cameraClose == null) {
        break missingId;
      }

      id = R.id.camera_delayed_num;
      TextView cameraDelayedNum = ViewBindings.findChildViewById(rootView, id);
      if (cameraDelayedNum == null) {
        break missingId;
      }

      id = R.id.camera_frontback;
      TextView cameraFrontback = ViewBindings.findChildViewById(rootView, id);
      if (cameraFrontback == null) {
        break missingId;
      }

      id = R.id.camera_guidelayout;
      LinearLayout cameraGuidelayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraGuidelayout == null) {
        break missingId;
      }

      id = R.id.camera_tips;
      TextView cameraTips = ViewBindings.findChildViewById(rootView, id);
      if (cameraTips == null) {
        break missingId;
      }

      id = R.id.camera_top_layout;
      RelativeLayout cameraTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraTopLayout == null) {
        break missingId;
      }

      id = R.id.cameraactivity_daojishi;
      ImageView cameraactivityDaojishi = ViewBindings.findChildViewById(rootView, id);
      if (cameraactivityDaojishi == null) {
        break missingId;
      }

      id = R.id.cameraactivity_strategy;
      TextView cameraactivityStrategy = ViewBindings.findChildViewById(rootView, id);
      if (cameraactivityStrategy == null) {
        break missingId;
      }

      id = R.id.flash_light;
      ImageView flashLight = ViewBindings.findChildViewById(rootView, id);
      if (flashLight == null) {
        break missingId;
      }

      id = R.id.img_camera;
      ImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.iv_bg_fuzhu;
      ImageView ivBgFuzhu = ViewBindings.findChildViewById(rootView, id);
      if (ivBgFuzhu == null) {
        break missingId;
      }

      id = R.id.iv_posture;
      ImageView ivPosture = ViewBindings.findChildViewById(rootView, id);
      if (ivPosture == null) {
        break missingId;
      }

      id = R.id.pai_she_zhi_nan;
      TextView paiSheZhiNan = ViewBindings.findChildViewById(rootView, id);
      if (paiSheZhiNan == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_posture;
      TextView tvPosture = ViewBindings.findChildViewById(rootView, id);
      if (tvPosture == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_size_tip;
      TextView tvSizeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeTip == null) {
        break missingId;
      }

      // Reached only when all 19 lookups succeed; if the view passed to bind is not a
      // RelativeLayout, this cast throws a ClassCastException instead of the missing-view error.
      return new ActivityCameraBinding((RelativeLayout) rootView, bottomLayout, cameraClose,
          cameraDelayedNum, cameraFrontback, cameraGuidelayout, cameraTips, cameraTopLayout,
          cameraactivityDaojishi, cameraactivityStrategy, flashLight, imgCamera, ivBgFuzhu,
          ivPosture, paiSheZhiNan, surfaceView, title, tvPosture, tvSize, tvSizeTip);
    }
    // id still holds the value from the failing lookup, and getResourceName turns it into the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so code that wants to recover from a layout mismatch
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
