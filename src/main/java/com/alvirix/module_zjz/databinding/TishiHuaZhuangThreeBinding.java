/*
 * Wraps the tishi_hua_zhuang_three layout, binding nothing but its RelativeLayout root; inflate
 * passes the inflated tree to bind, which only checks for null and casts.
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

public final class TishiHuaZhuangThreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private TishiHuaZhuangThreeBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TishiHuaZhuangThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TishiHuaZhuangThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the parent only supplies layout parameters; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.tishi_hua_zhuang_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TishiHuaZhuangThreeBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast unchanged and end up stored, since @NonNull is not
    // checked at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException when the root is not a RelativeLayout.
    return new TishiHuaZhuangThreeBinding((RelativeLayout) rootView);
  }
}
