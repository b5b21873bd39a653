/*
 * Typed holder for module_item_text_size: a SeekBar and five TextViews under a ConstraintLayout
 * root. inflate builds the layout and passes it to bind. bind checks the six children one by one
 * and throws for the first one absent; the root is also exposed as container.
 */
package com.sy.module_layer_note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ModuleItemTextSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate view: bind assigns the cast root, so it equals getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSmallTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTextTitle;

  @NonNull
  public final TextView tvTitle;

  private ModuleItemTextSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull SeekBar seekBar,
      @NonNull TextView tvSize,
      @NonNull TextView tvSmallTitle,
      @NonNull TextView tvSubTitle,
      @NonNull TextView tvTextTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.seekBar = seekBar;
    this.tvSize = tvSize;
    this.tvSmallTitle = tvSmallTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTextTitle = tvTextTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemTextSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemTextSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; addView then attaches when asked, which needs a non-null parent.
    // bind receives the layout's own root either way.
    View root = inflater.inflate(R.layout.module_item_text_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemTextSizeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Children are checked in the order seekBar, tvSize, tvSmallTitle, tvSubTitle, tvTextTitle,
    // tvTitle. For example, with tvSubTitle and tvTitle both missing, id holds R.id.tvSubTitle
    // when the block is left, so only that name is reported.
    missingId: {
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

      id = R.id.tvSmallTitle;
      TextView tvSmallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTextTitle;
      TextView tvTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root of another type fails here with
      // ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ModuleItemTextSizeBinding((ConstraintLayout) rootView, container, seekBar, tvSize, tvSmallTitle, tvSubTitle, tvTextTitle, tvTitle);
    }
    // The numeric id is turned back into its resource name, so the message names the view instead
    // of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
