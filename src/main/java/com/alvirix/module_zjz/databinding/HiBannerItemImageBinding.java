/*
 * Binds the hi_banner_item_image layout, whose whole tree is one ImageView acting as the root, so
 * there are no child ids to look up.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvirix.module_zjz.R;

public final class HiBannerItemImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private HiBannerItemImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HiBannerItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HiBannerItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hi_banner_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HiBannerItemImageBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would dereference rootView. This check makes a null
    // argument fail with a named exception instead of passing null through the cast into the
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HiBannerItemImageBinding((ImageView) rootView);
  }
}
