/*
 * Binds a layout whose CoordinatorLayout root holds a note list, a title, action text views and
 * one included bottom section. Both inflate overloads end in bind, which looks up each required
 * child by id in order and wraps the included section in its own binding. The object is built only
 * when every view is found; otherwise bind throws, naming the first id it could not find.
 */
package com.sy.module_layer_note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.module_layer_note.R;

public final class ModuleNoteActivityTestBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView importPdf;

  @NonNull
  public final ModuleNoteBottomNoteEditBinding includeBottomNoteEdit;

  @NonNull
  public final TextView noteCloud;

  @NonNull
  public final TextView notesTitleTv;

  @NonNull
  public final RecyclerView rclNoteList;

  @NonNull
  public final RelativeLayout rela;

  private ModuleNoteActivityTestBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView importPdf,
      @NonNull ModuleNoteBottomNoteEditBinding includeBottomNoteEdit, @NonNull TextView noteCloud,
      @NonNull TextView notesTitleTv, @NonNull RecyclerView rclNoteList,
      @NonNull RelativeLayout rela) {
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
  public static ModuleNoteActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNoteActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to get layout params and never lets the inflater attach.
    // The addView below attaches once when asked, and it needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.module_note_activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first absent view ends the labelled block through a break, so the views after it are never
   * searched.
   */
  @NonNull
  public static ModuleNoteActivityTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.importPdf;
      TextView importPdf = ViewBindings.findChildViewById(rootView, id);
      if (importPdf == null) {
        break missingId;
      }

      id = R.id.includeBottomNoteEdit;
      View includeBottomNoteEdit = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomNoteEdit == null) {
        break missingId;
      }
      // The nested bind runs as soon as the section's view is found, so a view missing inside that
      // section fails before noteCloud and the views after it are checked.
      ModuleNoteBottomNoteEditBinding binding_includeBottomNoteEdit = ModuleNoteBottomNoteEditBinding.bind(includeBottomNoteEdit);

      id = R.id.noteCloud;
      TextView noteCloud = ViewBindings.findChildViewById(rootView, id);
      if (noteCloud == null) {
        break missingId;
      }

      // The id follows the layout's underscored name, while the field uses camel case, so the two
      // names differ here unlike the other lookups.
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
      RelativeLayout rela = ViewBindings.findChildViewById(rootView, id);
      if (rela == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CoordinatorLayout; any other type throws
      // ClassCastException.
      return new ModuleNoteActivityTestBinding((CoordinatorLayout) rootView, importPdf,
          binding_includeBottomNoteEdit, noteCloud, notesTitleTv, rclNoteList, rela);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
