/*
 * Binds the item_dialog_six_color_rv layout, which is a single ImageView serving as both the root
 * and the itemDialogSixColorIv field.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvirix.module_zjz.R;

public final class ItemDialogSixColorRvBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Refers to the same object as rootView, so a change made through either reference affects one
   * and the same view.
   */
  @NonNull
  public final ImageView itemDialogSixColorIv;

  private ItemDialogSixColorRvBinding(@NonNull ImageView rootView,
      @NonNull ImageView itemDialogSixColorIv) {
    this.rootView = rootView;
    this.itemDialogSixColorIv = itemDialogSixColorIv;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogSixColorRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogSixColorRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_six_color_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogSixColorRvBinding bind(@NonNull View rootView) {
    // The explicit null check is needed because no lookup touches rootView. Without it, a null
    // argument would produce a binding whose two fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView itemDialogSixColorIv = (ImageView) rootView;

    return new ItemDialogSixColorRvBinding((ImageView) rootView, itemDialogSixColorIv);
  }
}
