/*
 * Binds module_item_history_color, a ConstraintLayout root with a ShapeableImageView
 * (ivvHistoryColor), a RecyclerView (rclHistoryBig) and two TextViews. bind casts the root first,
 * then resolves the four child ids in order and returns a binding only when all are present. The
 * first missing id ends the block and is reported by resource name in a NullPointerException.
 * inflate inflates and delegates to bind, so both entry points share the same checks.
 */
package com.sy.module_layer_note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.sy.module_layer_note.R;

public final class ModuleItemHistoryColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of rootView: bind assigns the same cast root to both fields, so container is not a child
   * view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeableImageView ivvHistoryColor;

  @NonNull
  public final RecyclerView rclHistoryBig;

  @NonNull
  public final TextView tvHistoryColor;

  @NonNull
  public final TextView tvHistoryColorTitle;

  /**
   * Private; reached only from bind, after every lookup has returned non-null.
   */
  private ModuleItemHistoryColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ShapeableImageView ivvHistoryColor,
      @NonNull RecyclerView rclHistoryBig, @NonNull TextView tvHistoryColor,
      @NonNull TextView tvHistoryColorTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivvHistoryColor = ivvHistoryColor;
    this.rclHistoryBig = rclHistoryBig;
    this.tvHistoryColor = tvHistoryColor;
    this.tvHistoryColorTitle = tvHistoryColorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemHistoryColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemHistoryColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the inflater only borrows
    // parent for layout params and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.module_item_history_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemHistoryColorBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // Casting before the lookups means a root of another type throws ClassCastException ahead of
      // any missing-view check.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivvHistoryColor;
      ShapeableImageView ivvHistoryColor = ViewBindings.findChildViewById(rootView, id);
      if (ivvHistoryColor == null) {
        break missingId;
      }

      id = R.id.rclHistoryBig;
      RecyclerView rclHistoryBig = ViewBindings.findChildViewById(rootView, id);
      if (rclHistoryBig == null) {
        break missingId;
      }

      id = R.id.tvHistoryColor;
      TextView tvHistoryColor = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryColor == null) {
        break missingId;
      }

      // If this last lookup fails, id still holds R.id.tvHistoryColorTitle, so the thrown message
      // names that resource and the three views already found are dropped.
      id = R.id.tvHistoryColorTitle;
      TextView tvHistoryColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryColorTitle == null) {
        break missingId;
      }

      return new ModuleItemHistoryColorBinding((ConstraintLayout) rootView, container, ivvHistoryColor,
          rclHistoryBig, tvHistoryColor, tvHistoryColorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
