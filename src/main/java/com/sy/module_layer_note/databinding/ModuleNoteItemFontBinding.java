/*
 * Binds one font-choice list item, a ConstraintLayout with a Material ShapeableImageView and two
 * TextViews, to final fields. inflate creates the item and bind looks up the three children in
 * order. If a child is missing, bind throws with its resource name.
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

/**
 * @description 文字字体
 */
public final class ModuleNoteItemFontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout must provide a ShapeableImageView under this id. A plain ImageView with this id
   * would not match the declared field type.
   */
  @NonNull
  public final ShapeableImageView ivBorder;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvText;

  private ModuleNoteItemFontBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivBorder, @NonNull TextView tvName, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivBorder = ivBorder;
    this.tvName = tvName;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNoteItemFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNoteItemFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated unattached and added through addView only when asked. That step needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.module_note_item_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNoteItemFontBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups stop at the first missing child. If ivBorder is absent, tvName and tvText are never
    // looked up.
    missingId: {
      id = R.id.ivBorder;
      ShapeableImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires the item root to be a ConstraintLayout, and any other type throws
      // ClassCastException.
      return new ModuleNoteItemFontBinding((ConstraintLayout) rootView, ivBorder, tvName, tvText);
    }
    // This line runs only after a break, and the id holds the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
