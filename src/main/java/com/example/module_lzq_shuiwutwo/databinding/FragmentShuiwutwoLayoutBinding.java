/*
 * View binding for fragment_shuiwutwo_layout, whose root is a NestedScrollView holding a
 * FrameLayout with id fl_shuiwutwo and seven TextViews. inflate creates the layout unattached,
 * adds it to the parent when asked, and passes it to bind. bind checks the eight children one
 * after another and builds the binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.example.module_lzq_shuiwutwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module_lzq_shuiwutwo.R;

/**
 * Typed view references for fragment_shuiwutwo_layout: the home entries, the policy buttons and the guide list container.
 */
public final class FragmentShuiwutwoLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout flShuiwutwo;

  /**
   * The seven fields prefixed iv below are typed TextView, matching the type bind asks
   * findChildViewById for.
   */
  @NonNull
  public final TextView ivShuiwutwoMczc;

  @NonNull
  public final TextView ivShuiwutwoMfzc;

  @NonNull
  public final TextView ivShuiwutwoShixiang;

  @NonNull
  public final TextView ivShuiwutwoSxzc;

  @NonNull
  public final TextView ivShuiwutwoYlzc;

  @NonNull
  public final TextView ivShuiwutwoZhengjian;

  @NonNull
  public final TextView ivShuiwutwoZhihui;

  /**
   * The constructor is private, so instances come only from bind and every field is non-null once
   * built.
   */
  private FragmentShuiwutwoLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout flShuiwutwo, @NonNull TextView ivShuiwutwoMczc,
      @NonNull TextView ivShuiwutwoMfzc, @NonNull TextView ivShuiwutwoShixiang,
      @NonNull TextView ivShuiwutwoSxzc, @NonNull TextView ivShuiwutwoYlzc,
      @NonNull TextView ivShuiwutwoZhengjian, @NonNull TextView ivShuiwutwoZhihui) {
    this.rootView = rootView;
    this.flShuiwutwo = flShuiwutwo;
    this.ivShuiwutwoMczc = ivShuiwutwoMczc;
    this.ivShuiwutwoMfzc = ivShuiwutwoMfzc;
    this.ivShuiwutwoShixiang = ivShuiwutwoShixiang;
    this.ivShuiwutwoSxzc = ivShuiwutwoSxzc;
    this.ivShuiwutwoYlzc = ivShuiwutwoYlzc;
    this.ivShuiwutwoZhengjian = ivShuiwutwoZhengjian;
    this.ivShuiwutwoZhihui = ivShuiwutwoZhihui;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShuiwutwoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShuiwutwoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and handled below, so the inflater returns the layout
    // root, not the parent.
    View root = inflater.inflate(R.layout.fragment_shuiwutwo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShuiwutwoLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When a lookup returns null, the break leaves id at that
    // child's value for the message.
    int id;
    missingId: {
      id = R.id.fl_shuiwutwo;
      FrameLayout flShuiwutwo = ViewBindings.findChildViewById(rootView, id);
      if (flShuiwutwo == null) {
        break missingId;
      }

      // If both iv_shuiwutwo_mczc and iv_shuiwutwo_zhihui are absent, bind stops at this lookup
      // and reports only mczc.
      id = R.id.iv_shuiwutwo_mczc;
      TextView ivShuiwutwoMczc = ViewBindings.findChildViewById(rootView, id);
      if (ivShuiwutwoMczc == null) {
        break missingId;
      }

      id = R.id.iv_shuiwutwo_mfzc;
      TextView ivShuiwutwoMfzc = ViewBindings.findChildViewById(rootView, id);
      if (ivShuiwutwoMfzc == null) {
        break missingId;
      }

      id = R.id.iv_shuiwutwo_shixiang;
      TextView ivShuiwutwoShixiang = ViewBindings.findChildViewById(rootView, id);
      if (ivShuiwutwoShixiang == null) {
        break missingId;
      }

      id = R.id.iv_shuiwutwo_sxzc;
      TextView ivShuiwutwoSxzc = ViewBindings.findChildViewById(rootView, id);
      if (ivShuiwutwoSxzc == null) {
        break missingId;
      }

      id = R.id.iv_shuiwutwo_ylzc;
      TextView ivShuiwutwoYlzc = ViewBindings.findChildViewById(rootView, id);
      if (ivShuiwutwoYlzc == null) {
        break missingId;
      }

      id = R.id.iv_shuiwutwo_zhengjian;
      TextView ivShuiwutwoZhengjian = ViewBindings.findChildViewById(rootView, id);
      if (ivShuiwutwoZhengjian == null) {
        break missingId;
      }

      id = R.id.iv_shuiwutwo_zhihui;
      TextView ivShuiwutwoZhihui = ViewBindings.findChildViewById(rootView, id);
      if (ivShuiwutwoZhihui == null) {
        break missingId;
      }

      // The NestedScrollView cast throws ClassCastException if the layout root is a different
      // view.
      return new FragmentShuiwutwoLayoutBinding((NestedScrollView) rootView, flShuiwutwo,
          ivShuiwutwoMczc, ivShuiwutwoMfzc, ivShuiwutwoShixiang, ivShuiwutwoSxzc, ivShuiwutwoYlzc,
          ivShuiwutwoZhengjian, ivShuiwutwoZhihui);
    }
    // This is reached only through a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
