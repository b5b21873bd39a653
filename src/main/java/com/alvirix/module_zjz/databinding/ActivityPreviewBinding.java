/*
 * Binds the activity_preview layout, whose root is a ConstraintLayout, to six typed child views,
 * including an ImageViewTouch, a PhotoFrame and a StickerView. inflate builds the tree and passes
 * its root to bind, which finds each view by id in a fixed order. A binding is returned only when
 * every view is found; otherwise a NullPointerException names the first missing id.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvirix.module_zjz.R;
import com.alvirix.module_zjz.view.PhotoFrame;
import com.alvirix.module_zjz.view.StickerView;
import com.alvirix.module_zjz.view.imageviewtouch.ImageViewTouch;

public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cameraClose;

  @NonNull
  public final ConstraintLayout cameraTopLayout;

  @NonNull
  public final ImageViewTouch ivMain;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final PhotoFrame photoFrame;

  @NonNull
  public final StickerView stickerPanel;

  /**
   * Private, so instances exist only after bind has confirmed that each view is present.
   */
  private ActivityPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cameraClose, @NonNull ConstraintLayout cameraTopLayout,
      @NonNull ImageViewTouch ivMain, @NonNull LinearLayout ll1, @NonNull PhotoFrame photoFrame,
      @NonNull StickerView stickerPanel) {
    this.rootView = rootView;
    this.cameraClose = cameraClose;
    this.cameraTopLayout = cameraTopLayout;
    this.ivMain = ivMain;
    this.ll1 = ll1;
    this.photoFrame = photoFrame;
    this.stickerPanel = stickerPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not the parent, comes back for bind; when
    // attachToParent is true the root is added separately, and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup break straight to the exception below, with id
    // still set to the id that was not found; later views are not checked once one fails.
    missingId: {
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

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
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

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // passed to bind throws ClassCastException here.
      return new ActivityPreviewBinding((ConstraintLayout) rootView, cameraClose, cameraTopLayout,
          ivMain, ll1, photoFrame, stickerPanel);
    }
    // Example: if camera_close is found but camera_top_layout is not, the second check breaks with
    // id equal to R.id.camera_top_layout, and that id's full resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
