/*
 * Ties the single RecyclerView of the tab_zjz_detail layout to a typed field under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which finds the list,
 * casts the root and calls the private constructor. If the list is not found, bind throws an
 * exception naming its resource ID.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvirix.module_zjz.R;

public final class TabZjzDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView tabZjzDetailRv;

  private TabZjzDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView tabZjzDetailRv) {
    this.rootView = rootView;
    this.tabZjzDetailRv = tabZjzDetailRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabZjzDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabZjzDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a true attachToParent relies on addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.tab_zjz_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabZjzDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_zjz_detail_rv;
      RecyclerView tabZjzDetailRv = ViewBindings.findChildViewById(rootView, id);
      if (tabZjzDetailRv == null) {
        break missingId;
      }

      // The root is cast after the list is found, and a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new TabZjzDetailBinding((ConstraintLayout) rootView, tabZjzDetailRv);
    }
    // This is reached only when tab_zjz_detail_rv was not found, so id always holds that ID here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
