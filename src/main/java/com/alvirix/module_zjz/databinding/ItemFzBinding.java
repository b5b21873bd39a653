/*
 * Binds the item_fz layout, a ConstraintLayout root containing two ImageViews, and exposes the
 * root both through getRoot and through the item field. bind casts the root first, then looks up
 * iv and iv_check. It throws with the resource name of whichever of the two is missing first.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvirix.module_zjz.R;

public final class ItemFzBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivCheck;

  private ItemFzBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout item,
      @NonNull ImageView iv, @NonNull ImageView ivCheck) {
    this.rootView = rootView;
    this.item = item;
    this.iv = iv;
    this.ivCheck = ivCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFzBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first and sits outside any id check, so a root that is not a
      // ConstraintLayout throws ClassCastException before any lookup runs, and item is always the
      // same object as rootView.
      ConstraintLayout item = (ConstraintLayout) rootView;

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      return new ItemFzBinding((ConstraintLayout) rootView, item, iv, ivCheck);
    }
    // Reached only through a break, so id holds either iv or iv_check at this point; the cast
    // above has no way to break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
