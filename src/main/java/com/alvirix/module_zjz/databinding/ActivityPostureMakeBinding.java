/*
 * Binds the activity_posture_make layout, whose root is a LinearLayout, to eight typed child
 * views, including the module's MakeBottomContainer, ImageViewTouch, PhotoFrame and StickerView.
 * inflate builds the tree and passes the root to bind. bind looks up each view by id and calls the
 * private constructor only once all are found, throwing NullPointerException with the name of the
 * first missing id otherwise.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvirix.module_zjz.R;
import com.alvirix.module_zjz.view.MakeBottomContainer;
import com.alvirix.module_zjz.view.PhotoFrame;
import com.alvirix.module_zjz.view.StickerView;
import com.alvirix.module_zjz.view.imageviewtouch.ImageViewTouch;

public final class ActivityPostureMakeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MakeBottomContainer bottomContainer;

  @NonNull
  public final ImageView cameraClose;

  @NonNull
  public final LinearLayout cameraTopLayout;

  @NonNull
  public final ImageViewTouch ivMain;

  @NonNull
  public final ImageView ivXiangpi;

  @NonNull
  public final TextView next;

  @NonNull
  public final PhotoFrame photoFrame;

  @NonNull
  public final StickerView stickerPanel;

  /**
   * Private and check-free; bind is the only caller and has already ensured that each argument is
   * non-null.
   */
  private ActivityPostureMakeBinding(@NonNull LinearLayout rootView,
      @NonNull MakeBottomContainer bottomContainer, @NonNull ImageView cameraClose,
      @NonNull LinearLayout cameraTopLayout, @NonNull ImageViewTouch ivMain,
      @NonNull ImageView ivXiangpi, @NonNull TextView next, @NonNull PhotoFrame photoFrame,
      @NonNull StickerView stickerPanel) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.cameraClose = cameraClose;
    this.cameraTopLayout = cameraTopLayout;
    this.ivMain = ivMain;
    this.ivXiangpi = ivXiangpi;
    this.next = next;
    this.photoFrame = photoFrame;
    this.stickerPanel = stickerPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostureMakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostureMakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout's root;
    // attaching, when requested, is done separately below.
    View root = inflater.inflate(R.layout.activity_posture_make, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostureMakeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it pointing at the view
    // that was not found; only the first missing view in this order is reported.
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
      // Here camera_top_layout must be a LinearLayout, unlike the ConstraintLayout used in
      // ActivityMakeBinding; a view of a different type under this id makes the assignment throw
      // ClassCastException.
      LinearLayout cameraTopLayout = ViewBindings.findChildViewById(rootView, id);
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

      // The cast requires the root of activity_posture_make to be a LinearLayout; a root of any
      // other type passed to bind throws ClassCastException.
      return new ActivityPostureMakeBinding((LinearLayout) rootView, bottomContainer, cameraClose,
          cameraTopLayout, ivMain, ivXiangpi, next, photoFrame, stickerPanel);
    }
    // Example: if bottom_container is present but camera_close is not, the second check breaks
    // with id equal to R.id.camera_close, and the resulting message ends with that resource's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
