/*
 * Wraps the item_home_iamge layout, a RelativeLayout root with one RoundImageView at iv_bg. bind
 * returns the binding after a single lookup, or throws an exception naming iv_bg if that view is
 * absent.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvirix.module_zjz.R;
import com.dorvevo.common.RoundImageView;

public final class ItemHomeIamgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the RoundImageView class rather than ImageView, so callers need no cast to use it.
   */
  @NonNull
  public final RoundImageView ivBg;

  private ItemHomeIamgeBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView ivBg) {
    this.rootView = rootView;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeIamgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeIamgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater still uses the parent to build the root's layout
    // params. bind then receives the root, not the parent, which is what the lookup below needs.
    View root = inflater.inflate(R.layout.item_home_iamge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeIamgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bg;
      // ivBg must be a RoundImageView from com.dorvevo.common; a plain ImageView at this id fails the
      // assignment.
      RoundImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      return new ItemHomeIamgeBinding((RelativeLayout) rootView, ivBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
