/*
 * Wraps the views of the module_note_bottom_text_config layout in typed final fields, so callers
 * reach them without their own findViewById calls. The inflate overloads create the view tree and
 * pass its root to bind. bind looks up each required child by id, wraps the four included
 * sub-layouts in their own binding classes and builds the instance through the private
 * constructor. A missing child stops binding with a NullPointerException that names the first
 * absent id, so a returned object has every field set. The root ConstraintLayout is held twice, as
 * rootView and as bottomTextConfig.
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

public final class ModuleNoteBottomTextConfigBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the same object as bottomTextConfig; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomTextConfig;

  /**
   * Bindings for the included sub-layouts. Each one wraps the view found under its include id.
   */
  @NonNull
  public final ModuleItemDefaultColorBinding defaultTextConfig;

  @NonNull
  public final ModuleItemHistoryColorBinding includeHistoryColor;

  @NonNull
  public final ModuleItemTextFontBinding includeTextFont;

  @NonNull
  public final ModuleItemTextSizeBinding includeTextSize;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTextColor;

  @NonNull
  public final TextView tvTextFont;

  @NonNull
  public final TextView tvTextSize;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine3;

  /**
   * Private, so an instance can only come from bind (directly or through inflate), and bind calls
   * this only after every lookup has returned non-null.
   */
  private ModuleNoteBottomTextConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomTextConfig, @NonNull ModuleItemDefaultColorBinding defaultTextConfig,
      @NonNull ModuleItemHistoryColorBinding includeHistoryColor,
      @NonNull ModuleItemTextFontBinding includeTextFont,
      @NonNull ModuleItemTextSizeBinding includeTextSize, @NonNull TextView tvBack,
      @NonNull TextView tvCancel, @NonNull TextView tvClose, @NonNull TextView tvSave,
      @NonNull TextView tvTextColor, @NonNull TextView tvTextFont, @NonNull TextView tvTextSize,
      @NonNull TextView tvTitleName, @NonNull View viewLine1, @NonNull View viewLine3) {
    this.rootView = rootView;
    this.bottomTextConfig = bottomTextConfig;
    this.defaultTextConfig = defaultTextConfig;
    this.includeHistoryColor = includeHistoryColor;
    this.includeTextFont = includeTextFont;
    this.includeTextSize = includeTextSize;
    this.tvBack = tvBack;
    this.tvCancel = tvCancel;
    this.tvClose = tvClose;
    this.tvSave = tvSave;
    this.tvTextColor = tvTextColor;
    this.tvTextFont = tvTextFont;
    this.tvTextSize = tvTextSize;
    this.tvTitleName = tvTitleName;
    this.viewLine1 = viewLine1;
    this.viewLine3 = viewLine3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent-made LayoutParams and
   * the view stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ModuleNoteBottomTextConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets LayoutParams from it, but passes attach as false so
   * the inflater returns the new root rather than the parent. The view is then added by hand, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ModuleNoteBottomTextConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_note_bottom_text_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast below throws ClassCastException before any
   * child lookup.
   */
  @NonNull
  public static ModuleNoteBottomTextConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById searches only below rootView, so the root's own field is taken by cast
      // instead of by lookup.
      ConstraintLayout bottomTextConfig = (ConstraintLayout) rootView;

      id = R.id.default_text_config;
      View defaultTextConfig = ViewBindings.findChildViewById(rootView, id);
      if (defaultTextConfig == null) {
        break missingId;
      }
      // Wraps the found include root in its own binding type, which becomes the defaultTextConfig
      // field.
      ModuleItemDefaultColorBinding binding_defaultTextConfig = ModuleItemDefaultColorBinding.bind(defaultTextConfig);

      id = R.id.includeHistoryColor;
      View includeHistoryColor = ViewBindings.findChildViewById(rootView, id);
      if (includeHistoryColor == null) {
        break missingId;
      }
      ModuleItemHistoryColorBinding binding_includeHistoryColor = ModuleItemHistoryColorBinding.bind(includeHistoryColor);

      id = R.id.include_text_font;
      View includeTextFont = ViewBindings.findChildViewById(rootView, id);
      if (includeTextFont == null) {
        break missingId;
      }
      ModuleItemTextFontBinding binding_includeTextFont = ModuleItemTextFontBinding.bind(includeTextFont);

      id = R.id.include_text_size;
      View includeTextSize = ViewBindings.findChildViewById(rootView, id);
      if (includeTextSize == null) {
        break missingId;
      }
      ModuleItemTextSizeBinding binding_includeTextSize = ModuleItemTextSizeBinding.bind(includeTextSize);

      // Plain views follow the same pattern: set id, look up, break on null. The typed assignment
      // casts the result, so a view with this id but of another class throws ClassCastException
      // instead of taking the missing-view path.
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

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTextColor;
      TextView tvTextColor = ViewBindings.findChildViewById(rootView, id);
      if (tvTextColor == null) {
        break missingId;
      }

      id = R.id.tvTextFont;
      TextView tvTextFont = ViewBindings.findChildViewById(rootView, id);
      if (tvTextFont == null) {
        break missingId;
      }

      id = R.id.tvTextSize;
      TextView tvTextSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSize == null) {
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

      // Reached only when all fourteen lookups succeeded. rootView is cast again for the private
      // root field.
      return new ModuleNoteBottomTextConfigBinding((ConstraintLayout) rootView, bottomTextConfig,
          binding_defaultTextConfig, binding_includeHistoryColor, binding_includeTextFont,
          binding_includeTextSize, tvBack, tvCancel, tvClose, tvSave, tvTextColor, tvTextFont,
          tvTextSize, tvTitleName, viewLine1, viewLine3);
    }
    // getResourceName turns the numeric id into its full package:id/entry name; a missing tvSave,
    // for example, gives a message ending in :id/tvSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
