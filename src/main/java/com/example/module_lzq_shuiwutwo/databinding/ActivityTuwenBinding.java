/*
 * View binding for activity_tuwen: a LinearLayout root holding a FrameLayout with id flLayout and
 * a back ImageView with id iv_tuwen_back. inflate builds the layout without attaching it, adds it
 * to the parent when asked, then calls bind. bind finds both children and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.example.module_lzq_shuiwutwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module_lzq_shuiwutwo.R;

/**
 * Typed view references for activity_tuwen: the back button and the category fragment container.
 */
public final class ActivityTuwenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final ImageView ivTuwenBack;

  private ActivityTuwenBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flLayout,
      @NonNull ImageView ivTuwenBack) {
    this.rootView = rootView;
    this.flLayout = flLayout;
    this.ivTuwenBack = ivTuwenBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuwenBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflate(inflater, null, false), so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuwenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tuwen, parent, false);
    // A true attachToParent with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuwenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // flLayout is looked up first, so it is the one reported when both children are missing.
      id = R.id.flLayout;
      FrameLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.iv_tuwen_back;
      ImageView ivTuwenBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTuwenBack == null) {
        break missingId;
      }

      // This is reached only when both lookups return a view.
      return new ActivityTuwenBinding((LinearLayout) rootView, flLayout, ivTuwenBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
