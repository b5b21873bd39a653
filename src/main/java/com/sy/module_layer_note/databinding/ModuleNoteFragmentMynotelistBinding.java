/*
 * Gives typed access to the note-list screen's layout, whose root is a CoordinatorLayout holding
 * three included sub-layouts and a RecyclerView. Either inflate overload builds the view tree and
 * passes it to bind. bind finds each required child by id and wraps each included layout in its
 * own binding class. It then builds an immutable holder whose fields never change afterwards. If a
 * child is missing, bind throws an exception that names the first missing id.
 */
package com.sy.module_layer_note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.module_layer_note.R;

public final class ModuleNoteFragmentMynotelistBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the binding for the included toolbar layout. Its own bind has already checked that
   * layout's children, so callers reach them through this field rather than by searching the root.
   */
  @NonNull
  public final ModuleNoteLayoutToolbarBinding include;

  @NonNull
  public final ModuleNoteBottomNoteEditBinding includeBottomNoteEdit;

  @NonNull
  public final ModuleNoteBottomNoteListBinding includeBottomNoteList;

  @NonNull
  public final RecyclerView rclNoteList;

  private ModuleNoteFragmentMynotelistBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ModuleNoteLayoutToolbarBinding include,
      @NonNull ModuleNoteBottomNoteEditBinding includeBottomNoteEdit,
      @NonNull ModuleNoteBottomNoteListBinding includeBottomNoteList,
      @NonNull RecyclerView rclNoteList) {
    this.rootView = rootView;
    this.include = include;
    this.includeBottomNoteEdit = includeBottomNoteEdit;
    this.includeBottomNoteList = includeBottomNoteList;
    this.rclNoteList = rclNoteList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNoteFragmentMynotelistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNoteFragmentMynotelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent is used only for layout
    // params, and addView below does the attach. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.module_note_fragment_mynotelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNoteFragmentMynotelistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup leaves this labelled block through break. The id variable still holds the
    // failing id, so the message below names the first missing view in lookup order.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and throws by itself if one of
      // them is missing.
      ModuleNoteLayoutToolbarBinding binding_include = ModuleNoteLayoutToolbarBinding.bind(include);

      id = R.id.includeBottomNoteEdit;
      View includeBottomNoteEdit = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomNoteEdit == null) {
        break missingId;
      }
      ModuleNoteBottomNoteEditBinding binding_includeBottomNoteEdit = ModuleNoteBottomNoteEditBinding.bind(includeBottomNoteEdit);

      id = R.id.includeBottomNoteList;
      View includeBottomNoteList = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomNoteList == null) {
        break missingId;
      }
      ModuleNoteBottomNoteListBinding binding_includeBottomNoteList = ModuleNoteBottomNoteListBinding.bind(includeBottomNoteList);

      id = R.id.rclNoteList;
      RecyclerView rclNoteList = ViewBindings.findChildViewById(rootView, id);
      if (rclNoteList == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a CoordinatorLayout, and any other root type throws
      // ClassCastException here.
      return new ModuleNoteFragmentMynotelistBinding((CoordinatorLayout) rootView, binding_include,
          binding_includeBottomNoteEdit, binding_includeBottomNoteList, rclNoteList);
    }
    // This line is reached only through break. getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
