/*
 * Binds the module_note_fragment_edit layout, exposing four required children: a DragRectView, an
 * EditText, a ComposeView and a PvsEditView. inflate builds the tree and passes its root to bind.
 * bind finds each child by id, in that order, and throws a NullPointerException naming the first
 * missing one.
 */
package com.sy.module_layer_note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.module_layer_note.R;
import com.sy.module_layer_note.widget.DragRectView;
import com.sy.module_layer_note.widget.PvsEditView;

public final class ModuleNoteFragmentEditBinding implements ViewBinding {
  /**
   * Root of the layout, cast from the view given to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DragRectView dragRectView;

  @NonNull
  public final EditText edtContent;

  /**
   * A ComposeView; the binding only keeps the reference and sets no content.
   */
  @NonNull
  public final ComposeView nooseView;

  @NonNull
  public final PvsEditView pvsEditView;

  /**
   * Private; bind calls it only after all four lookups returned non-null.
   */
  private ModuleNoteFragmentEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull DragRectView dragRectView, @NonNull EditText edtContent,
      @NonNull ComposeView nooseView, @NonNull PvsEditView pvsEditView) {
    this.rootView = rootView;
    this.dragRectView = dragRectView;
    this.edtContent = edtContent;
    this.nooseView = nooseView;
    this.pvsEditView = pvsEditView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNoteFragmentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so the new root is returned. When attachToParent is true it is
   * added afterwards, so parent must then be non-null.
   */
  @NonNull
  public static ModuleNoteFragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_note_fragment_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNoteFragmentEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dragRectView;
      // The custom widget types are checked by the assignment cast: a view with this id but of
      // another class throws ClassCastException instead of taking the missing-view path.
      DragRectView dragRectView = ViewBindings.findChildViewById(rootView, id);
      if (dragRectView == null) {
        break missingId;
      }

      id = R.id.edtContent;
      EditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.nooseView;
      ComposeView nooseView = ViewBindings.findChildViewById(rootView, id);
      if (nooseView == null) {
        break missingId;
      }

      id = R.id.pvsEditView;
      PvsEditView pvsEditView = ViewBindings.findChildViewById(rootView, id);
      if (pvsEditView == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all four children were found.
      return new ModuleNoteFragmentEditBinding((ConstraintLayout) rootView, dragRectView,
          edtContent, nooseView, pvsEditView);
    }
    // id still holds the failed lookup's id; a missing pvsEditView, for example, gives a message
    // ending in :id/pvsEditView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
