/*
 * Binds module_item_default_color, a ConstraintLayout holding ten required children: one
 * ShapeableImageView, three ImageViews, one RecyclerView, four TextViews and one plain View. bind
 * walks the ten ids in a fixed order, breaking out at the first one not found and reporting its
 * resource name in a NullPointerException; it returns an instance only when all ten resolve.
 * inflate inflates the layout and funnels through bind, and container and getRoot return the same
 * root object.
 */
package com.sy.module_layer_note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.sy.module_layer_note.R;

public final class ModuleItemDefaultColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, so layout changes made through either field
   * act on the whole item.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeableImageView ivCurrentColor;

  @NonNull
  public final ImageView ivMoreCustom;

  @NonNull
  public final ImageView ivMoreHistory;

  @NonNull
  public final RecyclerView rclHistorySmall;

  @NonNull
  public final TextView tvCurrentColor;

  @NonNull
  public final TextView tvCurrentColorTitle;

  @NonNull
  public final TextView tvCustomColorTitle;

  @NonNull
  public final TextView tvHistoryColorTitle;

  /**
   * Declared as ImageView and looked up with that type, while viewCustom1 below is kept as a plain
   * View, so only this one takes ImageView calls without a cast.
   */
  @NonNull
  public final ImageView viewCustom;

  @NonNull
  public final View viewCustom1;

  /**
   * Private; the twelve arguments mirror the fields in order, and bind passes the root twice, once
   * as rootView and once as container.
   */
  private ModuleItemDefaultColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ShapeableImageView ivCurrentColor,
      @NonNull ImageView ivMoreCustom, @NonNull ImageView ivMoreHistory,
      @NonNull RecyclerView rclHistorySmall, @NonNull TextView tvCurrentColor,
      @NonNull TextView tvCurrentColorTitle, @NonNull TextView tvCustomColorTitle,
      @NonNull TextView tvHistoryColorTitle, @NonNull ImageView viewCustom,
      @NonNull View viewCustom1) {
    this.rootView = rootView;
    this.container = container;
    this.ivCurrentColor = ivCurrentColor;
    this.ivMoreCustom = ivMoreCustom;
    this.ivMoreHistory = ivMoreHistory;
    this.rclHistorySmall = rclHistorySmall;
    this.tvCurrentColor = tvCurrentColor;
    this.tvCurrentColorTitle = tvCurrentColorTitle;
    this.tvCustomColorTitle = tvCustomColorTitle;
    this.tvHistoryColorTitle = tvHistoryColorTitle;
    this.viewCustom = viewCustom;
    this.viewCustom1 = viewCustom1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemDefaultColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemDefaultColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only to build layout params; attaching happens afterwards and only
    // when attachToParent is true, so a caller passing true must supply a parent.
    View root = inflater.inflate(R.layout.module_item_default_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemDefaultColorBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // even when every child id is present.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivCurrentColor;
      ShapeableImageView ivCurrentColor = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentColor == null) {
        break missingId;
      }

      id = R.id.ivMoreCustom;
      ImageView ivMoreCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreCustom == null) {
        break missingId;
      }

      id = R.id.ivMoreHistory;
      ImageView ivMoreHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreHistory == null) {
        break missingId;
      }

      id = R.id.rclHistorySmall;
      RecyclerView rclHistorySmall = ViewBindings.findChildViewById(rootView, id);
      if (rclHistorySmall == null) {
        break missingId;
      }

      id = R.id.tvCurrentColor;
      TextView tvCurrentColor = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentColor == null) {
        break missingId;
      }

      id = R.id.tvCurrentColorTitle;
      TextView tvCurrentColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentColorTitle == null) {
        break missingId;
      }

      id = R.id.tvCustomColorTitle;
      TextView tvCustomColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomColorTitle == null) {
        break missingId;
      }

      id = R.id.tvHistoryColorTitle;
      TextView tvHistoryColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryColorTitle == null) {
        break missingId;
      }

      id = R.id.viewCustom;
      ImageView viewCustom = ViewBindings.findChildViewById(rootView, id);
      if (viewCustom == null) {
        break missingId;
      }

      // The last check: a break from here leaves id at viewCustom1. For example, a layout lacking
      // only that view yields a message ending in its resource name, and the nine views found
      // before it are discarded.
      id = R.id.viewCustom1;
      View viewCustom1 = ViewBindings.findChildViewById(rootView, id);
      if (viewCustom1 == null) {
        break missingId;
      }

      return new ModuleItemDefaultColorBinding((ConstraintLayout) rootView, container,
          ivCurrentColor, ivMoreCustom, ivMoreHistory, rclHistorySmall, tvCurrentColor,
          tvCurrentColorTitle, tvCustomColorTitle, tvHistoryColorTitle, viewCustom, viewCustom1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
