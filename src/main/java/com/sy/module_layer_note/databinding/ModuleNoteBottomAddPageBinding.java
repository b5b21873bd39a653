/*
 * Binds the bottom add-page section to typed fields: a ConstraintLayout holding two lists, text
 * buttons and two divider views. It can be inflated on its own, but
 * ModuleNoteActivityEditBinding.bind also uses it for an included section, calling only bind on
 * the view it has already found. bind takes the root by a cast rather than a lookup, then checks
 * each required child in a fixed order and throws, naming the first id it cannot find.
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

import com.sy.module_layer_note.R;

public final class ModuleNoteBottomAddPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, obtained in bind by casting the root rather than by a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout bottomAddPage;

  @NonNull
  public final RecyclerView rclNotePaper;

  @NonNull
  public final RecyclerView rclTypePosition;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvMuban;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitleName;

  /**
   * These are typed only as View, so a view of any class carrying these ids satisfies the lookup.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine3;

  private ModuleNoteBottomAddPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomAddPage, @NonNull RecyclerView rclNotePaper,
      @NonNull RecyclerView rclTypePosition, @NonNull TextView tvCancel,
      @NonNull TextView tvClose, @NonNull TextView tvMuban, @NonNull TextView tvSave,
      @NonNull TextView tvTitleName, @NonNull View viewLine1, @NonNull View viewLine3) {
    this.rootView = rootView;
    this.bottomAddPage = bottomAddPage;
    this.rclNotePaper = rclNotePaper;
    this.rclTypePosition = rclTypePosition;
    this.tvCancel = tvCancel;
    this.tvClose = tvClose;
    this.tvMuban = tvMuban;
    this.tvSave = tvSave;
    this.tvTitleName = tvTitleName;
    this.viewLine1 = viewLine1;
    this.viewLine3 = viewLine3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNoteBottomAddPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNoteBottomAddPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only for layout params. The addView below is the sole attach
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_note_bottom_add_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When the edit-screen binding calls this, rootView is the view it found for
   * includeBottomAddPage, so that view must be a ConstraintLayout or the first cast throws before
   * any lookup runs.
   */
  @NonNull
  public static ModuleNoteBottomAddPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is taken by cast because this field is the root itself. The cast sits inside the
      // block but cannot break to the error path, so a root of the wrong type throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout bottomAddPage = (ConstraintLayout) rootView;

      id = R.id.rclNotePaper;
      RecyclerView rclNotePaper = ViewBindings.findChildViewById(rootView, id);
      if (rclNotePaper == null) {
        break missingId;
      }

      id = R.id.rclTypePosition;
      RecyclerView rclTypePosition = ViewBindings.findChildViewById(rootView, id);
      if (rclTypePosition == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvMuban;
      TextView tvMuban = ViewBindings.findChildViewById(rootView, id);
      if (tvMuban == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.viewLine3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      // Reached only after all nine child lookups succeed. The second cast of the same root cannot
      // fail, because the first one already passed.
      return new ModuleNoteBottomAddPageBinding((ConstraintLayout) rootView, bottomAddPage,
          rclNotePaper, rclTypePosition, tvCancel, tvClose, tvMuban, tvSave, tvTitleName,
          viewLine1, viewLine3);
    }
    // The message carries the id's resource name, so a missing tvSave is reported by its entry
    // name tvSave rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
