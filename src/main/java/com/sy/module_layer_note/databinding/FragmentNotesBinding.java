/*
 * Binds the fragment_notes tree: a CoordinatorLayout root with two ImageViews (importPdf,
 * noteCloud), a TextView, a RecyclerView, a ConstraintLayout named rela and an included
 * sub-layout. bind checks the six ids in declaration order and exits to a single
 * NullPointerException at the first absent one. The included view is wrapped in its own
 * ModuleNoteBottomNoteEditBinding, so the result nests one binding inside another. inflate builds
 * the tree and delegates to bind.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.module_layer_note.R;

public final class FragmentNotesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView importPdf;

  /**
   * Holds a nested binding rather than a raw View, so the included layout's children are reached
   * through this field's own members.
   */
  @NonNull
  public final ModuleNoteBottomNoteEditBinding includeBottomNoteEdit;

  @NonNull
  public final ImageView noteCloud;

  @NonNull
  public final TextView notesTitleTv;

  @NonNull
  public final RecyclerView rclNoteList;

  @NonNull
  public final ConstraintLayout rela;

  private FragmentNotesBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView importPdf,
      @NonNull ModuleNoteBottomNoteEditBinding includeBottomNoteEdit,
      @NonNull ImageView noteCloud, @NonNull TextView notesTitleTv,
      @NonNull RecyclerView rclNoteList, @NonNull ConstraintLayout rela) {
    this.rootView = rootView;
    this.importPdf = importPdf;
    this.includeBottomNoteEdit = includeBottomNoteEdit;
    this.noteCloud = noteCloud;
    this.notesTitleTv = notesTitleTv;
    this.rclNoteList = rclNoteList;
    this.rela = rela;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; the tree is attached by the explicit addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotesBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.importPdf;
      ImageView importPdf = ViewBindings.findChildViewById(rootView, id);
      if (importPdf == null) {
        break missingId;
      }

      id = R.id.includeBottomNoteEdit;
      // Looked up as a plain View because this step only checks that the include exists; its
      // children are resolved by the nested bind on the next step.
      View includeBottomNoteEdit = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomNoteEdit == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked, so any exception it throws
      // escapes ahead of a missing-view error for noteCloud, notes_title_tv, rclNoteList or rela.
      // If a later id is missing, the nested binding built here is dropped.
      ModuleNoteBottomNoteEditBinding binding_includeBottomNoteEdit = ModuleNoteBottomNoteEditBinding.bind(includeBottomNoteEdit);

      id = R.id.noteCloud;
      ImageView noteCloud = ViewBindings.findChildViewById(rootView, id);
      if (noteCloud == null) {
        break missingId;
      }

      // The field name is camel case while the resource id keeps the underscore form
      // notes_title_tv, which is the name shown in the error text if this view is absent.
      id = R.id.notes_title_tv;
      TextView notesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (notesTitleTv == null) {
        break missingId;
      }

      id = R.id.rclNoteList;
      RecyclerView rclNoteList = ViewBindings.findChildViewById(rootView, id);
      if (rclNoteList == null) {
        break missingId;
      }

      id = R.id.rela;
      ConstraintLayout rela = ViewBindings.findChildViewById(rootView, id);
      if (rela == null) {
        break missingId;
      }

      return new FragmentNotesBinding((CoordinatorLayout) rootView, importPdf,
          binding_includeBottomNoteEdit, noteCloud, notesTitleTv, rclNoteList, rela);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
