/*
 * Turns the carmera_guide_four layout into a binding that holds just its RelativeLayout root. The
 * inflate overloads build the tree and pass the root to bind, which null-checks and casts it.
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

public final class CarmeraGuideFourBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CarmeraGuideFourBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarmeraGuideFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarmeraGuideFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.carmera_guide_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarmeraGuideFourBinding bind(@NonNull View rootView) {
    // The explicit check matters because a null would otherwise pass the cast and be stored in a
    // @NonNull field; here it fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CarmeraGuideFourBinding((RelativeLayout) rootView);
  }
}
