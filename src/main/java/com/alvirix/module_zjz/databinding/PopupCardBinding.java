/*
 * Ties the views of the popup_card layout to typed fields, with a CoordinatorLayout as the root.
 * Either inflate overload builds the tree and hands it to bind. bind finds each required child in
 * turn, casts the root and calls the private constructor. A child that is not found ends binding
 * with an exception naming its resource ID.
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

public final class PopupCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView bottomSheet;

  /**
   * This is the same object as the private root field, because bind sets both from the one root
   * view.
   */
  @NonNull
  public final CoordinatorLayout cl;

  @NonNull
  public final LinearLayout idPopLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final CommonTabLayout tab;

  private PopupCardBinding(@NonNull CoordinatorLayout rootView,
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
  public static PopupCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the parent only shapes the layout parameters. addView
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it names the first required child that is
    // missing.
    missingId: {
      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // This cast throws ClassCastException for a root that is not a CoordinatorLayout, and it
      // runs only after bottom_sheet has been found.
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

      return new PopupCardBinding((CoordinatorLayout) rootView, bottomSheet, cl, idPopLayout, rv,
          tab);
    }
    // Example: if bottom_sheet and id_pop_layout are found but rv is not, id stays R.id.rv and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
