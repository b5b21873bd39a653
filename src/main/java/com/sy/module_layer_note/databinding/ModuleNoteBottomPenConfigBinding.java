/*
 * Gives typed access to the module_note_bottom_pen_config layout: seven TextViews, two divider
 * Views and three included sub-layouts. Each sub-layout is exposed through its own binding class
 * rather than as a raw View. inflate produces the tree and hands it to bind. bind resolves the
 * three includes first, then the text and divider views, and fails on the first absent id. On
 * success the private constructor stores every reference, and getRoot returns the root
 * ConstraintLayout.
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

public final class ModuleNoteBottomPenConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomPenConfig;

  /**
   * This holds the binding made from the included view, not the included view itself; the nested
   * binding's fields reach the views inside it.
   */
  @NonNull
  public final ModuleItemDefaultColorBinding includeDefaultColor;

  @NonNull
  public final ModuleItemHistoryColorBinding includeHistoryColor;

  @NonNull
  public final ModuleItemPenSizeBinding includePenSize;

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
  public final TextView tvThickness;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine3;

  /**
   * The constructor is reachable only from bind, after all fourteen references have been resolved.
   */
  private ModuleNoteBottomPenConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomPenConfig,
      @NonNull ModuleItemDefaultColorBinding includeDefaultColor,
      @NonNull ModuleItemHistoryColorBinding includeHistoryColor,
      @NonNull ModuleItemPenSizeBinding includePenSize, @NonNull TextView tvBack,
      @NonNull TextView tvCancel, @NonNull TextView tvClose, @NonNull TextView tvColor,
      @NonNull TextView tvSave, @NonNull TextView tvThickness, @NonNull TextView tvTitleName,
      @NonNull View viewLine1, @NonNull View viewLine3) {
    this.rootView = rootView;
    this.bottomPenConfig = bottomPenConfig;
    this.includeDefaultColor = includeDefaultColor;
    this.includeHistoryColor = includeHistoryColor;
    this.includePenSize = includePenSize;
    this.tvBack = tvBack;
    this.tvCancel = tvCancel;
    this.tvClose = tvClose;
    this.tvColor = tvColor;
    this.tvSave = tvSave;
    this.tvThickness = tvThickness;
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
  public static ModuleNoteBottomPenConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNoteBottomPenConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root, which bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.module_note_bottom_pen_config, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNoteBottomPenConfigBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // The root is cast to ConstraintLayout and stored twice, as bottomPenConfig and as rootView.
      ConstraintLayout bottomPenConfig = (ConstraintLayout) rootView;

      id = R.id.includeDefaultColor;
      // The include is found by its id as a plain View and only then wrapped by its own binding's
      // bind.
      View includeDefaultColor = ViewBindings.findChildViewById(rootView, id);
      if (includeDefaultColor == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so it is called even if a later lookup
      // in this method fails.
      ModuleItemDefaultColorBinding binding_includeDefaultColor = ModuleItemDefaultColorBinding.bind(includeDefaultColor);

      id = R.id.includeHistoryColor;
      View includeHistoryColor = ViewBindings.findChildViewById(rootView, id);
      if (includeHistoryColor == null) {
        break missingId;
      }
      ModuleItemHistoryColorBinding binding_includeHistoryColor = ModuleItemHistoryColorBinding.bind(includeHistoryColor);

      id = R.id.includePenSize;
      View includePenSize = ViewBindings.findChildViewById(rootView, id);
      if (includePenSize == null) {
        break missingId;
      }
      ModuleItemPenSizeBinding binding_includePenSize = ModuleItemPenSizeBinding.bind(includePenSize);

      // From here on the lookups are plain typed views; a found view of another type fails the
      // assignment with a ClassCastException, not the missing-view error.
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

      id = R.id.tvThickness;
      TextView tvThickness = ViewBindings.findChildViewById(rootView, id);
      if (tvThickness == null) {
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

      return new ModuleNoteBottomPenConfigBinding((ConstraintLayout) rootView, bottomPenConfig,
          binding_includeDefaultColor, binding_includeHistoryColor, binding_includePenSize, tvBack,
          tvCancel, tvClose, tvColor, tvSave, tvThickness, tvTitleName, viewLine1, viewLine3);
    }
    // Only breaks reach this line. For example, if includePenSize is absent, id is
    // R.id.includePenSize when the block exits, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
