/*
 * Ties the views of the view_zjz_detail layout to typed fields: a HiTabTopLayout and a ViewPager
 * under a ConstraintLayout root. Either inflate overload builds the tree and passes it to bind,
 * which finds both children in order, casts the root and calls the private constructor. The first
 * child not found ends binding with an exception naming its resource ID.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alvirix.module_zjz.R;
import com.alvirix.module_zjz.view.tab.top.HiTabTopLayout;

public final class ViewZjzDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HiTabTopLayout zjzDetailToptap;

  @NonNull
  public final ViewPager zjzDetailVp;

  private ViewZjzDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull HiTabTopLayout zjzDetailToptap, @NonNull ViewPager zjzDetailVp) {
    this.rootView = rootView;
    this.zjzDetailToptap = zjzDetailToptap;
    this.zjzDetailVp = zjzDetailVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewZjzDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewZjzDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the parent only supplies layout parameters. addView
    // then attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_zjz_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewZjzDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned ahead of each lookup, so a break leaves it on the first child that was not
    // found.
    missingId: {
      id = R.id.zjz_detail_toptap;
      HiTabTopLayout zjzDetailToptap = ViewBindings.findChildViewById(rootView, id);
      if (zjzDetailToptap == null) {
        break missingId;
      }

      id = R.id.zjz_detail_vp;
      ViewPager zjzDetailVp = ViewBindings.findChildViewById(rootView, id);
      if (zjzDetailVp == null) {
        break missingId;
      }

      // The root is cast only after both children are found, and a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ViewZjzDetailBinding((ConstraintLayout) rootView, zjzDetailToptap, zjzDetailVp);
    }
    // Example: if zjz_detail_toptap is found but zjz_detail_vp is not, id holds R.id.zjz_detail_vp
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
