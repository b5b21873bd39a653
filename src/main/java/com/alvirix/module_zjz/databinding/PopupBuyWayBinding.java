/*
 * Ties the views of the popup_buy_way layout to typed fields. Either inflate overload builds the
 * view tree and passes it to bind. bind looks up each required child, casts the root and calls the
 * private constructor. A child that is not found ends binding with an exception naming its
 * resource ID.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvirix.module_zjz.R;

public final class PopupBuyWayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView llWeixinContainer;

  @NonNull
  public final TextView llZfbContainer;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPayWayTip;

  @NonNull
  public final View view1;

  private PopupBuyWayBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView llWeixinContainer, @NonNull TextView llZfbContainer,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvPayWayTip, @NonNull View view1) {
    this.rootView_ = rootView_;
    this.llWeixinContainer = llWeixinContainer;
    this.llZfbContainer = llZfbContainer;
    this.rootView = rootView;
    this.tvPayWayTip = tvPayWayTip;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PopupBuyWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBuyWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters.
    // addView does the attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_buy_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBuyWayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id at the first
    // child that was not found.
    missingId: {
      id = R.id.ll_weixin_container;
      TextView llWeixinContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWeixinContainer == null) {
        break missingId;
      }

      id = R.id.ll_zfb_container;
      TextView llZfbContainer = ViewBindings.findChildViewById(rootView, id);
      if (llZfbContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. Because it runs
      // after the first two lookups, a missing container is reported before a wrong root type.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.tv_pay_way_tip;
      TextView tvPayWayTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWayTip == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new PopupBuyWayBinding((ConstraintLayout) rootView, llWeixinContainer, llZfbContainer,
          rootView2, tvPayWayTip, view1);
    }
    // Example: if both containers are found but tv_pay_way_tip is not, id holds
    // R.id.tv_pay_way_tip and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
