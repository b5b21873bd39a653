/*
 * Wraps the tishi_hua_zhuang_four layout, whose RelativeLayout root is its only bound view;
 * inflate builds the tree and passes it to bind, which checks for null and casts without looking
 * up any child.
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

public final class TishiHuaZhuangFourBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private TishiHuaZhuangFourBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TishiHuaZhuangFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TishiHuaZhuangFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, addView attaches and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.tishi_hua_zhuang_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TishiHuaZhuangFourBinding bind(@NonNull View rootView) {
    // @NonNull does not stop a null argument at run time, and casting null succeeds, so without
    // this check a null root would be stored in the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for a root that is not a RelativeLayout.
    return new TishiHuaZhuangFourBinding((RelativeLayout) rootView);
  }
}
