/*
 * View binding for item_news_list, a row layout whose root is a ConstraintLayout that also carries
 * the id item. bind casts the root to fill both rootView and item, so the two are the same object.
 * It then finds ivNewsIcon, tvHot and tvTitle in that order. The first child not found ends the
 * labeled block and is named in the thrown NullPointerException.
 */
package com.example.module_lzq_shuiwutwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module_lzq_shuiwutwo.R;

/**
 * Typed view references for item_news_list, a ConstraintLayout root with id item.
 */
public final class ItemNewsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: the root itself carries the id item, so there is no
   * separate child lookup for it.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final ImageView ivNewsIcon;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvTitle;

  private ItemNewsListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout item,
      @NonNull ImageView ivNewsIcon, @NonNull TextView tvHot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.item = item;
    this.ivNewsIcon = ivNewsIcon;
    this.tvHot = tvHot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached, and it is added to the parent only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException even
      // when every child is present.
      ConstraintLayout item = (ConstraintLayout) rootView;

      // If the icon and the title are both missing, only ivNewsIcon is reported, because it is
      // checked first.
      id = R.id.ivNewsIcon;
      ImageView ivNewsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsIcon == null) {
        break missingId;
      }

      id = R.id.tvHot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here, and both arguments are the same instance.
      return new ItemNewsListBinding((ConstraintLayout) rootView, item, ivNewsIcon, tvHot, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
