/*
 * Binds one catalog list item, a ConstraintLayout with two ImageViews and a TextView, to final
 * fields. inflate creates the item view and bind finds the three children in order. bind throws
 * with the first absent id's name if any child is missing.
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

import com.sy.module_layer_note.R;

public final class ModuleNoteItemCatalogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Although it has this name, the layout must supply an ImageView under this id.
   */
  @NonNull
  public final ImageView pvsEditView;

  @NonNull
  public final TextView tvPage;

  private ModuleNoteItemCatalogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelect, @NonNull ImageView pvsEditView, @NonNull TextView tvPage) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.pvsEditView = pvsEditView;
    this.tvPage = tvPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNoteItemCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNoteItemCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated unattached. When attachToParent is true it is added through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.module_note_item_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNoteItemCatalogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup that returns null breaks out with id still set. With ivSelect present and
    // pvsEditView absent, the message names pvsEditView.
    missingId: {
      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.pvsEditView;
      ImageView pvsEditView = ViewBindings.findChildViewById(rootView, id);
      if (pvsEditView == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      // The cast requires the item root to be a ConstraintLayout, or ClassCastException is thrown.
      return new ModuleNoteItemCatalogBinding((ConstraintLayout) rootView, ivSelect, pvsEditView,
          tvPage);
    }
    // This line is reached only after a break, and it reports the id of the child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
