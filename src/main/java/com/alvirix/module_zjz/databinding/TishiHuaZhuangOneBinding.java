/*
 * Wraps the tishi_hua_zhuang_one layout with its RelativeLayout root as the only bound view;
 * inflate hands the new tree to bind, which rejects null and casts the root without searching for
 * children.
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

public final class TishiHuaZhuangOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private TishiHuaZhuangOneBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TishiHuaZhuangOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TishiHuaZhuangOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.tishi_hua_zhuang_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TishiHuaZhuangOneBinding bind(@NonNull View rootView) {
    // This explicit check is needed because the annotation is not enforced and a cast of null
    // would pass, which would leave getRoot returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RelativeLayout makes this cast throw ClassCastException.
    return new TishiHuaZhuangOneBinding((RelativeLayout) rootView);
  }
}
