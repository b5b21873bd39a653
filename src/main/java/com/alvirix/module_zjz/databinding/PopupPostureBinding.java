/*
 * Ties the views of the popup_posture layout to typed fields, rooted in a CoordinatorLayout.
 * Callers either inflate, which builds the view tree and passes it to bind, or call bind on a tree
 * they already have. bind looks up each required child in a fixed order, casts the root and builds
 * the binding through the private constructor. The first child not found ends binding with an
 * exception naming its resource ID.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.alvirix.module_zjz.R;

public final class PopupPostureBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView bottomSheet;

  /**
   * Holds the root itself, the same object that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout cl;

  @NonNull
  public final LinearLayout idPopLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final CommonTabLayout tab;

  private PopupPostureBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NestedScrollView bottomSheet, @NonNull CoordinatorLayout cl,
      @NonNull LinearLayout idPopLayout, @NonNull RecyclerView rv, @NonNull CommonTabLayout tab) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.cl = cl;
    this.idPopLayout = idPopLayout;
    this.rv = rv;
    this.tab = tab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPostureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPostureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, so the parent contributes layout parameters only. A
    // true attachToParent then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_posture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPostureBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes id, so a break out of this block carries the first missing child's
    // ID to the code below.
    missingId: {
      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout makes this cast throw ClassCastException, once
      // bottom_sheet has already been found.
      CoordinatorLayout cl = (CoordinatorLayout) rootView;

      id = R.id.id_pop_layout;
      LinearLayout idPopLayout = ViewBindings.findChildViewById(rootView, id);
      if (idPopLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tab;
      CommonTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      return new PopupPostureBinding((CoordinatorLayout) rootView, bottomSheet, cl, idPopLayout, rv,
          tab);
    }
    // Example: if only tab is absent, id stays R.id.tab and the message ends with that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
