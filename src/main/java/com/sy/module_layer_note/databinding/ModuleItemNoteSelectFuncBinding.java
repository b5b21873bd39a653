/*
 * Binds module_item_note_select_func, a ConstraintLayout root holding a ShapeableImageView
 * (ivCover) and a TextView (tvCoverError). bind looks up both ids and returns a binding only when
 * both are found; otherwise it throws a NullPointerException that names the first missing one.
 * inflate inflates the layout and delegates to bind.
 */
package com.sy.module_layer_note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.sy.module_layer_note.R;

public final class ModuleItemNoteSelectFuncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final TextView tvCoverError;

  private ModuleItemNoteSelectFuncBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull TextView tvCoverError) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvCoverError = tvCoverError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemNoteSelectFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemNoteSelectFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params; the addView on the next
    // lines runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.module_item_note_select_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemNoteSelectFuncBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvCoverError;
      TextView tvCoverError = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverError == null) {
        break missingId;
      }

      // Unlike the other item bindings here, the root is cast only at construction, after both
      // lookups. A wrong root type therefore yields ClassCastException only when both children
      // exist.
      return new ModuleItemNoteSelectFuncBinding((ConstraintLayout) rootView, ivCover,
          tvCoverError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
