/*
 * Binds the module_note_bottom_shape_config layout: seven TextViews, two dividers and three
 * included sub-layouts. The sub-layouts cover default colours, history colours and the shape
 * choice. inflate creates the tree, and bind checks each required id in turn, throwing a
 * NullPointerException with the first absent id's resource name. When all are found, the private
 * constructor stores them, so fields are never null.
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

public final class ModuleNoteBottomShapeConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomShapeConfig;

  /**
   * This field and the other two include fields hold nested bindings produced by calling each
   * binding class's bind on the included root view.
   */
  @NonNull
  public final ModuleItemDefaultColorBinding includeDefaultColor;

  @NonNull
  public final ModuleItemHistoryColorBinding includeHistoryColor;

  @NonNull
  public final ModuleItemShapeBinding includeShape;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShape;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine3;

  /**
   * The constructor is private; bind is the only caller and supplies only non-null references.
   */
  private ModuleNoteBottomShapeConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomShapeConfig,
      @NonNull ModuleItemDefaultColorBinding includeDefaultColor,
      @NonNull ModuleItemHistoryColorBinding includeHistoryColor,
      @NonNull ModuleItemShapeBinding includeShape, @NonNull TextView tvBack,
      @NonNull TextView tvCancel, @NonNull TextView tvClose, @NonNull TextView tvColor,
      @NonNull TextView tvSave, @NonNull TextView tvShape, @NonNull TextView tvTitleName,
      @NonNull View viewLine1, @NonNull View viewLine3) {
    this.rootView = rootView;
    this.bottomShapeConfig = bottomShapeConfig;
    this.includeDefaultColor = includeDefaultColor;
    this.includeHistoryColor = includeHistoryColor;
    this.includeShape = includeShape;
    this.tvBack = tvBack;
    this.tvCancel = tvCancel;
    this.tvClose = tvClose;
    this.tvColor = tvColor;
    this.tvSave = tvSave;
    this.tvShape = tvShape;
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
  public static ModuleNoteBottomShapeConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attaching, so root layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNoteBottomShapeConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root is returned and bound; attaching to a
    // parent happens below.
    View root = inflater.inflate(R.layout.module_note_bottom_shape_config, parent, false);
    // A caller passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNoteBottomShapeConfigBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // The root view doubles as bottomShapeConfig; a root of any other class fails with
      // ClassCastException.
      ConstraintLayout bottomShapeConfig = (ConstraintLayout) rootView;

      id = R.id.includeDefaultColor;
      View includeDefaultColor = ViewBindings.findChildViewById(rootView, id);
      if (includeDefaultColor == null) {
        break missingId;
      }
      ModuleItemDefaultColorBinding binding_includeDefaultColor = ModuleItemDefaultColorBinding.bind(includeDefaultColor);

      id = R.id.includeHistoryColor;
      View includeHistoryColor = ViewBindings.findChildViewById(rootView, id);
      if (includeHistoryColor == null) {
        break missingId;
      }
      ModuleItemHistoryColorBinding binding_includeHistoryColor = ModuleItemHistoryColorBinding.bind(includeHistoryColor);

      id = R.id.includeShape;
      View includeShape = ViewBindings.findChildViewById(rootView, id);
      if (includeShape == null) {
        break missingId;
      }
      // As with the two colour includes, the nested binding is built at once, before the remaining
      // TextView and View lookups run.
      ModuleItemShapeBinding binding_includeShape = ModuleItemShapeBinding.bind(includeShape);

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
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

      id = R.id.tvColor;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // tvShape takes the place the pen-config layout gives tvThickness; the rest of the lookup
      // order matches that layout's binding.
      id = R.id.tvShape;
      TextView tvShape = ViewBindings.findChildViewById(rootView, id);
      if (tvShape == null) {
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

      return new ModuleNoteBottomShapeConfigBinding((ConstraintLayout) rootView, bottomShapeConfig,
          binding_includeDefaultColor, binding_includeHistoryColor, binding_includeShape, tvBack,
          tvCancel, tvClose, tvColor, tvSave, tvShape, tvTitleName, viewLine1, viewLine3);
    }
    // id names the lookup that broke out of the block. If tvShape is absent while all earlier
    // views exist, the message ends with the resource name of R.id.tvShape.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
