/*
 * Binds module_item_note, a ConstraintLayout root with a ShapeableImageView (ivCover), an
 * ImageView (ivBianji) and three TextViews (tvCoverError, tvDesc, tvName). bind resolves those
 * five children in order and returns only when every one exists. Otherwise it throws a
 * NullPointerException with the resource name of the first missing id. inflate produces the view
 * tree and calls bind, and the root doubles as itemContainer.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.sy.module_layer_note.R;

public final class ModuleItemNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself under a second name; bind hands the same cast object to both rootView and
   * itemContainer.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ImageView ivBianji;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final TextView tvCoverError;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private ModuleItemNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemContainer, @NonNull ImageView ivBianji,
      @NonNull ShapeableImageView ivCover, @NonNull TextView tvCoverError,
      @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.ivBianji = ivBianji;
    this.ivCover = ivCover;
    this.tvCoverError = tvCoverError;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the root detached unless attachToParent is true, in which case parent must be non-null
   * because addView is called on it.
   */
  @NonNull
  public static ModuleItemNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_item_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemNoteBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // The cast happens before the id checks, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-view error can arise.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.ivBianji;
      ImageView ivBianji = ViewBindings.findChildViewById(rootView, id);
      if (ivBianji == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // If ivBianji and ivCover resolve but tvCoverError is missing, the break leaves id at
      // R.id.tvCoverError, and the two views already found are discarded without building a
      // binding.
      id = R.id.tvCoverError;
      TextView tvCoverError = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverError == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ModuleItemNoteBinding((ConstraintLayout) rootView, itemContainer, ivBianji, ivCover,
          tvCoverError, tvDesc, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
