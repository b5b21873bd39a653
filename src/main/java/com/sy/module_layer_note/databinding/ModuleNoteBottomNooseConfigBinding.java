/*
 * Binds the bottom noose-config section: a ConstraintLayout root holding a ComposeView, back,
 * close and save text views, a title and two divider views. The edit-screen binding reaches it
 * through bind on the view it finds for the included section, while the inflate overloads serve
 * standalone use. bind takes the root by a cast, then looks up the seven required children in
 * order and throws, naming the first one it cannot find.
 */
package com.sy.module_layer_note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.module_layer_note.R;

public final class ModuleNoteBottomNooseConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, obtained by casting the root in bind rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout bottomNooseConfig;

  /**
   * The binding only finds this ComposeView; nothing here calls setContent on it, so it shows
   * nothing until a caller gives it content.
   */
  @NonNull
  public final ComposeView nooseConfig;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine3;

  private ModuleNoteBottomNooseConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomNooseConfig, @NonNull ComposeView nooseConfig,
      @NonNull TextView tvBack, @NonNull TextView tvClose, @NonNull TextView tvSave,
      @NonNull TextView tvTitleName, @NonNull View viewLine1, @NonNull View viewLine3) {
    this.rootView = rootView;
    this.bottomNooseConfig = bottomNooseConfig;
    this.nooseConfig = nooseConfig;
    this.tvBack = tvBack;
    this.tvClose = tvClose;
    this.tvSave = tvSave;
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
  public static ModuleNoteBottomNooseConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNoteBottomNooseConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true, the addView below does it
    // once, and parent must then be non-null.
    View root = inflater.inflate(R.layout.module_note_bottom_noose_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Used both on a freshly inflated root and on the included view that the edit-screen binding
   * found. In both cases the view must be a ConstraintLayout, and every child below must lie
   * inside it.
   */
  @NonNull
  public static ModuleNoteBottomNooseConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup and cannot take the break path, so a root of the wrong
      // type throws ClassCastException at once.
      ConstraintLayout bottomNooseConfig = (ConstraintLayout) rootView;

      // The ComposeView is checked first, so if it and tvSave are both absent, the error names
      // nooseConfig.
      id = R.id.nooseConfig;
      ComposeView nooseConfig = ViewBindings.findChildViewById(rootView, id);
      if (nooseConfig == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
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

      // Reached only after all seven child lookups succeed, so no field is ever null.
      return new ModuleNoteBottomNooseConfigBinding((ConstraintLayout) rootView, bottomNooseConfig,
          nooseConfig, tvBack, tvClose, tvSave, tvTitleName, viewLine1, viewLine3);
    }
    // id holds the id of the view whose lookup returned null, and getResourceName turns it into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
