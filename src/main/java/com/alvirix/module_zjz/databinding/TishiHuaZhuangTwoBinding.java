/*
 * Wraps the tishi_hua_zhuang_two layout, whose RelativeLayout root is the only view it exposes;
 * inflate feeds the inflated tree to bind, which guards against null and casts without any child
 * lookup.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvirix.module_zjz.R;

public final class TishiHuaZhuangTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private TishiHuaZhuangTwoBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TishiHuaZhuangTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TishiHuaZhuangTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so addView does it and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tishi_hua_zhuang_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TishiHuaZhuangTwoBinding bind(@NonNull View rootView) {
    // The annotation gives no run-time guard, and a cast lets null through, so this check keeps a
    // null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout fails this cast with ClassCastException.
    return new TishiHuaZhuangTwoBinding((RelativeLayout) rootView);
  }
}
