/*
 * Typed holder for the module_item_shape views: a ComposeView, a SeekBar and a size label under a
 * ConstraintLayout root. inflate builds the layout, and bind resolves the three children by id,
 * throwing for the first missing one.
 */
package com.sy.module_layer_note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.module_layer_note.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ModuleItemShapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * A ComposeView, so what it shows is supplied from code through setContent; the layout only
   * reserves its place.
   */
  @NonNull
  public final ComposeView rclShapeList;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvSize;

  private ModuleItemShapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull ComposeView rclShapeList,
      @NonNull SeekBar seekBar,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.container = container;
    this.rclShapeList = rclShapeList;
    this.seekBar = seekBar;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps the returned root the
    // layout's own view. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.module_item_shape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemShapeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.rclShapeList;
      ComposeView rclShapeList = ViewBindings.findChildViewById(rootView, id);
      if (rclShapeList == null) {
        break missingId;
      }

      // Lookup order decides the message: if rclShapeList and seekBar were both missing, only
      // rclShapeList would be reported.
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

      // container is the root itself, cast. A root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ModuleItemShapeBinding((ConstraintLayout) rootView, container, rclShapeList, seekBar, tvSize);
    }
    // getResourceName turns the id into its package:type/entry form for the message, and a
    // NullPointerException carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
