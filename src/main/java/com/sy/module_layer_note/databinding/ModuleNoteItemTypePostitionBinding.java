/*
 * Binds a layout whose root is itself the only TextView, so the root and tvTypePosition are the
 * same view and no child lookup is done.
 */
package com.sy.module_layer_note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sy.module_layer_note.R;

public final class ModuleNoteItemTypePostitionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTypePosition;

  private ModuleNoteItemTypePostitionBinding(@NonNull TextView rootView,
      @NonNull TextView tvTypePosition) {
    this.rootView = rootView;
    this.tvTypePosition = tvTypePosition;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNoteItemTypePostitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNoteItemTypePostitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only when asked; a null parent with
    // attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.module_note_item_type_postition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNoteItemTypePostitionBinding bind(@NonNull View rootView) {
    // No id lookup runs here that could fail on a null root, so the null case is rejected
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly; a layout whose root is not a TextView throws ClassCastException
    // here.
    TextView tvTypePosition = (TextView) rootView;

    return new ModuleNoteItemTypePostitionBinding((TextView) rootView, tvTypePosition);
  }
}
