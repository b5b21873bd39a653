/*
 * Typed holder for the views of module_item_pen_size. inflate creates the layout without attaching
 * it and hands it to bind. bind looks up each required child by id and throws on the first one
 * that is absent. The layout root is reachable both through getRoot and through the container
 * field.
 */
package com.sy.module_layer_note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.module_layer_note.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ModuleItemPenSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up: bind casts the root view itself. So container and getRoot return the same
   * object, and the layout's top-level view must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivbold1;

  @NonNull
  public final ImageView ivbold2;

  @NonNull
  public final ImageView ivbold3;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvSize;

  private ModuleItemPenSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull ImageView ivbold1,
      @NonNull ImageView ivbold2,
      @NonNull ImageView ivbold3,
      @NonNull SeekBar seekBar,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.container = container;
    this.ivbold1 = ivbold1;
    this.ivbold2 = ivbold2;
    this.ivbold3 = ivbold3;
    this.seekBar = seekBar;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemPenSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemPenSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done afterwards by addView. attachToParent true
    // therefore needs a non-null parent, and the binding still wraps the inflated root, not the
    // parent.
    View root = inflater.inflate(R.layout.module_item_pen_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemPenSizeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so breaking out of the block leaves it naming the missing
    // view. The exception reports only the first view absent in this order.
    missingId: {
      id = R.id.ivbold1;
      ImageView ivbold1 = ViewBindings.findChildViewById(rootView, id);
      if (ivbold1 == null) {
        break missingId;
      }

      id = R.id.ivbold2;
      ImageView ivbold2 = ViewBindings.findChildViewById(rootView, id);
      if (ivbold2 == null) {
        break missingId;
      }

      id = R.id.ivbold3;
      ImageView ivbold3 = ViewBindings.findChildViewById(rootView, id);
      if (ivbold3 == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ModuleItemPenSizeBinding((ConstraintLayout) rootView, container, ivbold1, ivbold2, ivbold3, seekBar, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
