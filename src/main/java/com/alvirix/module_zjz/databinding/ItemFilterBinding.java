/*
 * Provides typed fields for the item_filter layout, a RelativeLayout root that holds a
 * RoundedImageView, a check ImageView, a name TextView and a plain View. bind requires all four
 * ids to be present below the root and returns them together with the root cast to RelativeLayout.
 * Otherwise it throws, naming the first id that is missing.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvirix.module_zjz.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView iv;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvName;

  /**
   * Declared as a plain View, so any view class at view_item is accepted.
   */
  @NonNull
  public final View viewItem;

  private ItemFilterBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView iv,
      @NonNull ImageView ivCheck, @NonNull TextView tvName, @NonNull View viewItem) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivCheck = ivCheck;
    this.tvName = tvName;
    this.viewItem = viewItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the root is not a ViewGroup, this first lookup returns null, and the method reports iv
      // as missing even though the real problem is the root's type.
      id = R.id.iv;
      // The RoundedImageView comes from the roundedimageview library; a view of a different class
      // at this id throws ClassCastException on assignment.
      RoundedImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_item;
      View viewItem = ViewBindings.findChildViewById(rootView, id);
      if (viewItem == null) {
        break missingId;
      }

      return new ItemFilterBinding((RelativeLayout) rootView, iv, ivCheck, tvName, viewItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
