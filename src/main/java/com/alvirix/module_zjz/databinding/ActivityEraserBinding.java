/*
 * Binds the views of the activity_eraser layout to typed final fields so callers can reach them
 * without their own lookups. The inflate overloads build the view tree from that layout and pass
 * its root to bind. bind finds fourteen child views by id and hands them, with the root, to the
 * private constructor, so a returned binding always holds a full set of non-null references.
 * Callers that already have an inflated tree can call bind on it directly.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvirix.module_zjz.R;
import com.alvirix.module_zjz.view.BrushImageView;
import com.alvirix.module_zjz.view.TouchImageView;

public final class ActivityEraserBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to RelativeLayout
   * so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final BrushImageView brushContainingView;

  @NonNull
  public final Button btnUndo;

  @NonNull
  public final TouchImageView drawingImageView;

  @NonNull
  public final ConstraintLayout editBottomLayout;

  @NonNull
  public final ImageView eraserClose;

  @NonNull
  public final RelativeLayout eraserContainer;

  @NonNull
  public final ConstraintLayout eraserTopLayout;

  @NonNull
  public final FrameLayout ivUndo;

  @NonNull
  public final TextView next;

  @NonNull
  public final ConstraintLayout rlImageViewContainer;

  @NonNull
  public final SeekBar sbWidth;

  @NonNull
  public final TextView tvUndo;

  @NonNull
  public final LinearLayout widthcontainer;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it only stores the
   * references and checks nothing itself.
   */
  private ActivityEraserBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImageView,
      @NonNull BrushImageView brushContainingView, @NonNull Button btnUndo,
      @NonNull TouchImageView drawingImageView, @NonNull ConstraintLayout editBottomLayout,
      @NonNull ImageView eraserClose, @NonNull RelativeLayout eraserContainer,
      @NonNull ConstraintLayout eraserTopLayout, @NonNull FrameLayout ivUndo,
      @NonNull TextView next, @NonNull ConstraintLayout rlImageViewContainer,
      @NonNull SeekBar sbWidth, @NonNull TextView tvUndo, @NonNull LinearLayout widthcontainer) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.brushContainingView = brushContainingView;
    this.btnUndo = btnUndo;
    this.drawingImageView = drawingImageView;
    this.editBottomLayout = editBottomLayout;
    this.eraserClose = eraserClose;
    this.eraserContainer = eraserContainer;
    this.eraserTopLayout = eraserTopLayout;
    this.ivUndo = ivUndo;
    this.next = next;
    this.rlImageViewContainer = rlImageViewContainer;
    this.sbWidth = sbWidth;
    this.tvUndo = tvUndo;
    this.widthcontainer = widthcontainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEraserBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached; the
    // caller must put getRoot into a hierarchy itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEraserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, because inflating with
    // it true would return the parent, and bind would then receive the parent instead of the
    // layout's root; the parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_eraser, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, despite the Nullable annotation,
      // or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEraserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the resource id in id before the search, so a break leaves id naming the
    // view that was not found. Checking stops at the first missing view, so only that one is
    // reported even when several are absent.
    missingId: {
      id = R.id.backImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.brushContainingView;
      BrushImageView brushContainingView = ViewBindings.findChildViewById(rootView, id);
      if (brushContainingView == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      Button btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.drawingImageView;
      TouchImageView drawingImageView = ViewBindings.findChildViewById(rootView, id);
      if (drawingImageView == null) {
        break missingId;
      }

      id = R.id.edit_bottom_layout;
      ConstraintLayout editBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (editBottomLayout == null) {
        break missingId;
      }

      id = R.id.eraser_close;
      ImageView eraserClose = ViewBindings.findChildViewById(rootView, id);
      if (eraserClose == null) {
        break missingId;
      }

      id = R.id.eraser_container;
      RelativeLayout eraserContainer = ViewBindings.findChildViewById(rootView, id);
      if (eraserContainer == null) {
        break missingId;
      }

      id = R.id.eraser_top_layout;
      ConstraintLayout eraserTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (eraserTopLayout == null) {
        break missingId;
      }

      id = R.id.iv_undo;
      FrameLayout ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.rl_image_view_container;
      ConstraintLayout rlImageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlImageViewContainer == null) {
        break missingId;
      }

      id = R.id.sb_width;
      SeekBar sbWidth = ViewBindings.findChildViewById(rootView, id);
      if (sbWidth == null) {
        break missingId;
      }

      id = R.id.tv_undo;
      TextView tvUndo = ViewBindings.findChildViewById(rootView, id);
      if (tvUndo == null) {
        break missingId;
      }

      id = R.id.widthcontainer;
      LinearLayout widthcontainer = ViewBindings.findChildViewById(rootView, id);
      if (widthcontainer == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The cast requires the layout's
      // root element to be a RelativeLayout; a root of any other type passed to bind throws
      // ClassCastException here.
      return new ActivityEraserBinding((RelativeLayout) rootView, backImageView, brushContainingView,
          btnUndo, drawingImageView, editBottomLayout, eraserClose, eraserContainer, eraserTopLayout,
          ivUndo, next, rlImageViewContainer, sbWidth, tvUndo, widthcontainer);
    }
    // Example: if backImageView and brushContainingView are found but btn_undo is not, the third
    // check breaks with id equal to R.id.btn_undo, and the message ends with that id's full
    // resource name, of the form package:id/btn_undo.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so it never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
