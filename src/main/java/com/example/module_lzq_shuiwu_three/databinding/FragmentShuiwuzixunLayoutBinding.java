/*
 * View binding for fragment_shuiwuzixun_layout, holding its LinearLayout root and the RecyclerView
 * with id rlcv_shuiwuzhengce. Both inflate overloads inflate the layout without attaching it, add
 * the root to the parent on request, and pass it to bind. bind looks up the RecyclerView once and
 * throws at once if it is absent.
 */
package com.example.module_lzq_shuiwu_three.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module_lzq_shuiwu_three.R;

/**
 * Typed view references for fragment_shuiwuzixun_layout, resolved once in bind.
 */
public final class FragmentShuiwuzixunLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlcvShuiwuzhengce;

  private FragmentShuiwuzixunLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlcvShuiwuzhengce) {
    this.rootView = rootView;
    this.rlcvShuiwuzhengce = rlcvShuiwuzhengce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShuiwuzixunLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShuiwuzixunLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding by hand means the returned view is the layout
    // root, not the parent. A true flag with a null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_shuiwuzixun_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShuiwuzixunLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to one shared error path that names the missing
    // id.
    missingId: {
      id = R.id.rlcv_shuiwuzhengce;
      RecyclerView rlcvShuiwuzhengce = ViewBindings.findChildViewById(rootView, id);
      if (rlcvShuiwuzhengce == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new FragmentShuiwuzixunLayoutBinding((LinearLayout) rootView, rlcvShuiwuzhengce);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
