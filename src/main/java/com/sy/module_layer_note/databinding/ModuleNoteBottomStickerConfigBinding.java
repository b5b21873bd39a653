/*
 * Gives typed access to the module_note_bottom_sticker_config layout: a root ConstraintLayout
 * holding a ComposeView, two TextViews and a divider. inflate builds the tree and then calls bind.
 * bind looks up the four children in order and throws a NullPointerException naming the first
 * missing id. Otherwise it hands them all to the private constructor.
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

public final class ModuleNoteBottomStickerConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind sets this to the root view, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout bottomStickerConfig;

  /**
   * This is a Compose host view inside the XML layout; the binding only holds the reference.
   */
  @NonNull
  public final ComposeView stickerConfig;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final View viewLine1;

  private ModuleNoteBottomStickerConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomStickerConfig, @NonNull ComposeView stickerConfig,
      @NonNull TextView tvClose, @NonNull TextView tvTitleName, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.bottomStickerConfig = bottomStickerConfig;
    this.stickerConfig = stickerConfig;
    this.tvClose = tvClose;
    this.tvTitleName = tvTitleName;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNoteBottomStickerConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNoteBottomStickerConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value at the layout root; when requested, attaching happens
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.module_note_bottom_sticker_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNoteBottomStickerConfigBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      ConstraintLayout bottomStickerConfig = (ConstraintLayout) rootView;

      id = R.id.stickerConfig;
      // The generic lookup is assigned to ComposeView, so a view with this id of another class
      // fails with ClassCastException rather than the missing-view message.
      ComposeView stickerConfig = ViewBindings.findChildViewById(rootView, id);
      if (stickerConfig == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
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

      return new ModuleNoteBottomStickerConfigBinding((ConstraintLayout) rootView,
          bottomStickerConfig, stickerConfig, tvClose, tvTitleName, viewLine1);
    }
    // If only viewLine1 is absent, id is R.id.viewLine1 here, and the exception message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
