/*
 * Gives typed access to the views of the module_note_bottom_note_edit layout: a root
 * ConstraintLayout holding five TextViews and two divider Views. Both inflate overloads end in
 * bind. bind looks up every child by id and throws a NullPointerException naming the first one it
 * cannot find. Otherwise it passes all the views to the private constructor, so the public final
 * fields are set once.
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

import com.sy.module_layer_note.R;

public final class ModuleNoteBottomNoteEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a separate child: bind fills it with the same object as rootView, so this field
   * and getRoot return one view.
   */
  @NonNull
  public final ConstraintLayout bottomNoteEdit;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvNoteDate;

  @NonNull
  public final TextView tvNoteName;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * The constructor is private, so an instance exists only after bind has found every required
   * view.
   */
  private ModuleNoteBottomNoteEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomNoteEdit, @NonNull TextView tvClose,
      @NonNull TextView tvDelete, @NonNull TextView tvEdit, @NonNull TextView tvNoteDate,
      @NonNull TextView tvNoteName, @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.bottomNoteEdit = bottomNoteEdit;
    this.tvClose = tvClose;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvNoteDate = tvNoteDate;
    this.tvNoteName = tvNoteName;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNoteBottomNoteEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNoteBottomNoteEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent; a given parent only supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.module_note_bottom_note_edit, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNoteBottomNoteEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any child
      // lookup.
      ConstraintLayout bottomNoteEdit = (ConstraintLayout) rootView;

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvNoteDate;
      TextView tvNoteDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteDate == null) {
        break missingId;
      }

      id = R.id.tvNoteName;
      TextView tvNoteName = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteName == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      return new ModuleNoteBottomNoteEditBinding((ConstraintLayout) rootView, bottomNoteEdit,
          tvClose, tvDelete, tvEdit, tvNoteDate, tvNoteName, viewLine1, viewLine2);
    }
    // This is reached only through a break, with id holding the failed lookup. For example, if
    // tvClose and tvDelete are found but tvEdit is not, the message ends with the resource name of
    // R.id.tvEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
