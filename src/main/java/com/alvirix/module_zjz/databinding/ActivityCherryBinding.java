/*
 * Binds the activity_cherry layout, whose top view is a LinearLayout, to seven typed child views.
 * inflate creates the tree, and bind finds each view by id before the private constructor stores
 * them. A missing view stops bind with an exception, so every field of a returned binding is set.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvirix.module_zjz.R;
import com.alvirix.module_zjz.view.banner.HiBanner;

public final class ActivityCherryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as HiBanner here; the desc layout binds the same desc_banner id under another type, and
   * each bind looks only inside the tree it is given.
   */
  @NonNull
  public final HiBanner descBanner;

  @NonNull
  public final Button descBtnAlbum;

  @NonNull
  public final Button descBtnCamera;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so a binding exists only after bind has found all seven views.
   */
  private ActivityCherryBinding(@NonNull LinearLayout rootView, @NonNull HiBanner descBanner,
      @NonNull Button descBtnAlbum, @NonNull Button descBtnCamera, @NonNull ImageView imgPic,
      @NonNull ImageView ivBack, @NonNull LinearLayout linear, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.descBanner = descBanner;
    this.descBtnAlbum = descBtnAlbum;
    this.descBtnCamera = descBtnCamera;
    this.imgPic = imgPic;
    this.ivBack = ivBack;
    this.linear = linear;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCherryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCherryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for its layout params; attaching, when asked for, happens on the next
    // line, so bind receives the layout's own top view.
    View root = inflater.inflate(R.layout.activity_cherry, parent, false);
    // parent is dereferenced when attachToParent is true, so a non-null parent must come with it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCherryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id.
    int id;
    // Seven lookups in field order; the first null ends the block with id naming that view, so a
    // layout lacking both img_pic and tv_title reports img_pic.
    missingId: {
      id = R.id.desc_banner;
      HiBanner descBanner = ViewBindings.findChildViewById(rootView, id);
      if (descBanner == null) {
        break missingId;
      }

      id = R.id.desc_btn_album;
      Button descBtnAlbum = ViewBindings.findChildViewById(rootView, id);
      if (descBtnAlbum == null) {
        break missingId;
      }

      id = R.id.desc_btn_camera;
      Button descBtnCamera = ViewBindings.findChildViewById(rootView, id);
      if (descBtnCamera == null) {
        break missingId;
      }

      id = R.id.img_pic;
      ImageView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires bind's argument to be a LinearLayout; a view of another type throws a
      // ClassCastException here, after all lookups have passed.
      return new ActivityCherryBinding((LinearLayout) rootView, descBanner, descBtnAlbum,
          descBtnCamera, imgPic, ivBack, linear, tvTitle);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
