/*
 * Binds the item_color_layout view tree, a ConstraintLayout root with two ImageViews cvColorView
 * and selectBg, to typed fields. inflate builds it from that layout, optionally adding it to a
 * parent, and passes it to bind. bind finds each view below the root and throws a
 * NullPointerException naming the first id not found.
 */
package com.zenvatro.modulepdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvatro.modulepdf.R;

public final class ItemColorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cvColorView;

  @NonNull
  public final ImageView selectBg;

  private ItemColorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cvColorView, @NonNull ImageView selectBg) {
    this.rootView = rootView;
    this.cvColorView = cvColorView;
    this.selectBg = selectBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, lets the inflater compute layout params for the root; it is attached only
   * when attachToParent is true.
   */
  @NonNull
  public static ItemColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_color_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cvColorView;
      ImageView cvColorView = ViewBindings.findChildViewById(rootView, id);
      if (cvColorView == null) {
        break missingId;
      }

      id = R.id.selectBg;
      ImageView selectBg = ViewBindings.findChildViewById(rootView, id);
      if (selectBg == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemColorLayoutBinding((ConstraintLayout) rootView, cvColorView, selectBg);
    }
    // id holds the lookup that failed, so with cvColorView absent the message names cvColorView
    // and selectBg is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
