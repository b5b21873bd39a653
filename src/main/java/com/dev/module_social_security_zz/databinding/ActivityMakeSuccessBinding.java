/*
 * Wraps the activity_make_success layout in typed fields: inflate creates the view tree and hands
 * it to bind, which looks up five required children by ID. bind then either builds the binding or
 * throws, naming the first child it could not find. The root is kept privately and exposed through
 * getRoot as a ConstraintLayout.
 */
package com.dev.module_social_security_zz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.module_social_security_zz.R;

public final class ActivityMakeSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView next;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView tvTip;

  private ActivityMakeSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull ImageView ivClose, @NonNull TextView next, @NonNull LinearLayout topContainer,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.back = back;
    this.ivClose = ivClose;
    this.next = next;
    this.topContainer = topContainer;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView means bind always receives the
    // layout's own root, never the parent; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_make_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a break leaves id holding the ID that failed; with
    // both next and tv_tip absent, next is checked first and is the one named.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new ActivityMakeSuccessBinding((ConstraintLayout) rootView, back, ivClose, next,
          topContainer, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
