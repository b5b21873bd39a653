/*
 * Gives typed access to the hi_tab_top layout, a LinearLayout root that carries an image, an
 * indicator image and a name label. bind searches for the three child ids in order and throws with
 * the resource name of the first one missing. The root itself is exposed twice, through getRoot
 * and as rlRoot.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvirix.module_zjz.R;

public final class HiTabTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * The same instance that getRoot returns; it is taken from the root by a cast, not found by id.
   */
  @NonNull
  public final LinearLayout rlRoot;

  @NonNull
  public final ImageView tabTopIndicator;

  @NonNull
  public final TextView tvName;

  private HiTabTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull LinearLayout rlRoot, @NonNull ImageView tabTopIndicator, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.rlRoot = rlRoot;
    this.tabTopIndicator = tabTopIndicator;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HiTabTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HiTabTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hi_tab_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HiTabTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // Taken by a cast because findChildViewById never returns the root view itself. This step
      // cannot break out, but a root of another class throws ClassCastException here, before the
      // remaining two lookups run.
      LinearLayout rlRoot = (LinearLayout) rootView;

      id = R.id.tab_top_indicator;
      ImageView tabTopIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabTopIndicator == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new HiTabTopBinding((LinearLayout) rootView, ivImage, rlRoot, tabTopIndicator, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
