/*
 * Binds the history-color item layout to typed view fields. Both inflate overloads read the layout
 * and pass its root to bind. bind looks up the two image views by id and wraps them, together with
 * the root, in a holder whose fields are final. The caller gets either a complete binding or a
 * NullPointerException that names the first view not found.
 */
package com.sy.module_layer_note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.sy.module_layer_note.R;

public final class ModuleNoteItemHistoryColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivColor;

  @NonNull
  public final ShapeableImageView ivSelect;

  private ModuleNoteItemHistoryColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivColor, @NonNull ShapeableImageView ivSelect) {
    this.rootView = rootView;
    this.ivColor = ivColor;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNoteItemHistoryColorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNoteItemHistoryColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added afterwards, so bind receives the layout's
    // own root rather than the parent. If attachToParent is true and parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.module_note_item_history_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNoteItemHistoryColorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. A full match returns
    // from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.ivColor;
      ShapeableImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ShapeableImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ModuleNoteItemHistoryColorBinding((ConstraintLayout) rootView, ivColor, ivSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
