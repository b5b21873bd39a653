/*
 * Binds the module_note_dialog_export layout: inflate creates the tree, and bind collects its
 * seven child views by id into final fields, with the root doubling as exportContainer. Lookups
 * run in a fixed order and stop at the first absent view. That view is reported by resource name
 * in a NullPointerException, so a returned binding has every field set.
 */
package com.sy.module_layer_note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.module_layer_note.R;

public final class ModuleNoteDialogExportBinding implements ViewBinding {
  /**
   * Same object as exportContainer; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtFileName;

  @NonNull
  public final ConstraintLayout exportContainer;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvPageRange;

  @NonNull
  public final TextView tvSelectPage;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final View viewLine1;

  /**
   * Private; only bind builds instances, and only once every lookup has succeeded.
   */
  private ModuleNoteDialogExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtFileName, @NonNull ConstraintLayout exportContainer,
      @NonNull TextView tvExport, @NonNull TextView tvFileName, @NonNull TextView tvPageRange,
      @NonNull TextView tvSelectPage, @NonNull TextView tvTitleName, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.edtFileName = edtFileName;
    this.exportContainer = exportContainer;
    this.tvExport = tvExport;
    this.tvFileName = tvFileName;
    this.tvPageRange = tvPageRange;
    this.tvSelectPage = tvSelectPage;
    this.tvTitleName = tvTitleName;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so no parent LayoutParams are made and the returned root is detached.
   */
  @NonNull
  public static ModuleNoteDialogExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so the new root, not parent, is returned and bound. attachToParent
   * true then adds it manually and needs a non-null parent.
   */
  @NonNull
  public static ModuleNoteDialogExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_note_dialog_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNoteDialogExportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.edtFileName;
      EditText edtFileName = ViewBindings.findChildViewById(rootView, id);
      if (edtFileName == null) {
        break missingId;
      }

      // findChildViewById only searches below rootView, so the root is taken by cast. This cast
      // comes after the edtFileName check, so when edtFileName is missing the NullPointerException
      // is thrown before the root's type is ever tested.
      ConstraintLayout exportContainer = (ConstraintLayout) rootView;

      id = R.id.tvExport;
      TextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvPageRange;
      TextView tvPageRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPageRange == null) {
        break missingId;
      }

      id = R.id.tvSelectPage;
      TextView tvSelectPage = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPage == null) {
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

      // All seven lookups succeeded; rootView is cast again for the private root field.
      return new ModuleNoteDialogExportBinding((ConstraintLayout) rootView, edtFileName,
          exportContainer, tvExport, tvFileName, tvPageRange, tvSelectPage, tvTitleName, viewLine1);
    }
    // Reached only through a break. For example, a missing tvPageRange gives a message ending in
    // :id/tvPageRange.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
