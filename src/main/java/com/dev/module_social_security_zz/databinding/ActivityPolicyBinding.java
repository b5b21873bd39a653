/*
 * Binds the activity_policy layout, whose root is a NestedScrollView, to eight typed child fields.
 * inflate builds the tree and passes it to bind, which checks the children one by one in field
 * order. bind either returns a binding holding all eight or throws a NullPointerException carrying
 * the resource name of the first one not found. Callers read views through the public fields and
 * the root through getRoot.
 */
package com.dev.module_social_security_zz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.module_social_security_zz.R;

public final class ActivityPolicyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout informationFlowContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RecyclerView rvCities;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View view;

  private ActivityPolicyBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout informationFlowContainer, @NonNull ImageView ivBack,
      @NonNull ImageView ivCover, @NonNull RecyclerView rvCities, @NonNull TextView tv,
      @NonNull TextView tv2, @NonNull TextView tvContent, @NonNull View view) {
    this.rootView = rootView;
    this.informationFlowContainer = informationFlowContainer;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.rvCities = rvCities;
    this.tv = tv;
    this.tv2 = tv2;
    this.tvContent = tvContent;
    this.view = view;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so bind receives the layout's own root; when
    // attachToParent is true it is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolicyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below; because id
    // is assigned before each search, the message names exactly the view that was absent, for
    // example ivCover when the first two were found.
    missingId: {
      id = R.id.informationFlowContainer;
      FrameLayout informationFlowContainer = ViewBindings.findChildViewById(rootView, id);
      if (informationFlowContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.rvCities;
      RecyclerView rvCities = ViewBindings.findChildViewById(rootView, id);
      if (rvCities == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view;
      // view is bound as a plain View, so any widget type carrying this ID is accepted.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; a root that is not a NestedScrollView fails
      // this cast.
      return new ActivityPolicyBinding((NestedScrollView) rootView, informationFlowContainer,
          ivBack, ivCover, rvCities, tv, tv2, tvContent, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
