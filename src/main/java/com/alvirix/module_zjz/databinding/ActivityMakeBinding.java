/*
 * Binds the activity_make layout, whose root is a ConstraintLayout, to thirteen typed child views,
 * several of them custom classes from the module's view package such as MakeBottomContainer,
 * ImageViewTouch, PhotoFrame and StickerView. inflate builds the tree from the layout resource and
 * passes its root to bind. bind finds each child by id in a fixed order and builds the binding
 * through the private constructor only when all of them exist. Otherwise it throws
 * NullPointerException naming the first missing id, so callers never see a binding with a null
 * field.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvirix.module_zjz.R;
import com.alvirix.module_zjz.view.MakeBottomContainer;
import com.alvirix.module_zjz.view.PhotoFrame;
import com.alvirix.module_zjz.view.StickerView;
import com.alvirix.module_zjz.view.imageviewtouch.ImageViewTouch;

public final class ActivityMakeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as MakeBottomContainer, so the bottom_container element must be that class or a
   * subclass; a different view type there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MakeBottomContainer bottomContainer;

  @NonNull
  public final ImageView cameraClose;

  @NonNull
  public final ConstraintLayout cameraTopLayout;

  @NonNull
  public final ImageViewTouch ivMain;

  @NonNull
  public final ImageView ivXiangpi;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final Button makeBtnRephoto;

  @NonNull
  public final Button makeBtnReselect;

  @NonNull
  public final TextView makeTv1;

  @NonNull
  public final TextView next;

  @NonNull
  public final PhotoFrame photoFrame;

  @NonNull
  public final StickerView stickerPanel;

  @NonNull
  public final TextView tvMakeType;

  /**
   * Private, so the only way to obtain an instance is through bind, which guarantees every
   * argument is non-null before calling it.
   */
  private ActivityMakeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MakeBottomContainer bottomContainer, @NonNull ImageView cameraClose,
      @NonNull ConstraintLayout cameraTopLayout, @NonNull ImageViewTouch ivMain,
      @NonNull ImageView ivXiangpi, @NonNull LinearLayout ll1, @NonNull Button makeBtnRephoto,
      @NonNull Button makeBtnReselect, @NonNull TextView makeTv1, @NonNull TextView next,
      @NonNull PhotoFrame photoFrame, @NonNull StickerView stickerPanel,
      @NonNull TextView tvMakeType) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.cameraClose = cameraClose;
    this.cameraTopLayout = cameraTopLayout;
    this.ivMain = ivMain;
    this.ivXiangpi = ivXiangpi;
    this.ll1 = ll1;
    this.makeBtnRephoto = makeBtnRephoto;
    this.makeBtnReselect = makeBtnReselect;
    this.makeTv1 = makeTv1;
    this.next = next;
    this.photoFrame = photoFrame;
    this.stickerPanel = stickerPanel;
    this.tvMakeType = tvMakeType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given parent layout params; the caller
    // attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, because inflating with it true would
    // return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_make, parent, false);
    if (attachToParent) {
      // Attaching is done here instead; attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search id is set to the view being looked up, so when a result is null the break
    // exits the block with id naming that view. Lookups stop at the first failure.
    missingId: {
      id = R.id.bottom_container;
      MakeBottomContainer bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.camera_close;
      ImageView cameraClose = ViewBindings.findChildViewById(rootView, id);
      if (cameraClose == null) {
        break missingId;
      }

      id = R.id.camera_top_layout;
      ConstraintLayout cameraTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraTopLayout == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageViewTouch ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.iv_xiangpi;
      ImageView ivXiangpi = ViewBindings.findChildViewById(rootView, id);
      if (ivXiangpi == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.make_btn_rephoto;
      Button makeBtnRephoto = ViewBindings.findChildViewById(rootView, id);
      if (makeBtnRephoto == null) {
        break missingId;
      }

      id = R.id.make_btn_reselect;
      Button makeBtnReselect = ViewBindings.findChildViewById(rootView, id);
      if (makeBtnReselect == null) {
        break missingId;
      }

      id = R.id.make_tv1;
      TextView makeTv1 = ViewBindings.findChildViewById(rootView, id);
      if (makeTv1 == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.photo_frame;
      PhotoFrame photoFrame = ViewBindings.findChildViewById(rootView, id);
      if (photoFrame == null) {
        break missingId;
      }

      id = R.id.sticker_panel;
      StickerView stickerPanel = ViewBindings.findChildViewById(rootView, id);
      if (stickerPanel == null) {
        break missingId;
      }

      id = R.id.tv_make_type;
      TextView tvMakeType = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeType == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new ActivityMakeBinding((ConstraintLayout) rootView, bottomContainer, cameraClose,
          cameraTopLayout, ivMain, ivXiangpi, ll1, makeBtnRephoto, makeBtnReselect, makeTv1, next,
          photoFrame, stickerPanel, tvMakeType);
    }
    // Example: if the first twelve views are found but tv_make_type is missing, the last check
    // breaks with id equal to R.id.tv_make_type, and the message ends with its full resource name,
    // of the form package:id/tv_make_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
