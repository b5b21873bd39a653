/*
 * Binds the activity_desc layout, whose top view is a ConstraintLayout, to 32 typed child views.
 * inflate builds the tree and hands its top view to bind, which looks each id up and passes every
 * found view to the private constructor. The binding keeps only final references, and getRoot
 * exposes the top view. bind either returns a binding with all 32 fields set or throws, naming the
 * first id it could not find. Several ids here (desc_banner, desc_btn_album, desc_btn_camera,
 * linear) are also bound by the cherry layout's binding. Each bind searches only the tree it
 * receives, so the shared names do not clash.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvirix.module_zjz.R;
import com.alvirix.module_zjz.view.Header;
import com.youth.banner.Banner;

public final class ActivityDescBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as Banner, while the cherry layout binds the same id as HiBanner; the type declared here
   * must match the view that activity_desc places under that id, or bind throws a
   * ClassCastException.
   */
  @NonNull
  public final Banner descBanner;

  @NonNull
  public final Button descBtnAlbum;

  @NonNull
  public final Button descBtnCamera;

  @NonNull
  public final ScrollView descCrlDetail;

  /**
   * A second ConstraintLayout inside the tree, distinct from rootView; it is found by its own id,
   * not through the root.
   */
  @NonNull
  public final ConstraintLayout descDetailBg;

  /**
   * Typed as Header, so the layout must place that view class under desc_header for bind to
   * succeed.
   */
  @NonNull
  public final Header descHeader;

  @NonNull
  public final ImageView descIvXiaojiqiao;

  @NonNull
  public final TextView descTvChongyin;

  @NonNull
  public final TextView descTvDayin;

  @NonNull
  public final TextView descTvGeshi;

  @NonNull
  public final TextView descTvXiangsu;

  @NonNull
  public final TextView descTypeName;

  /**
   * img1 to img8 are eight separate ImageView fields with numbered ids, each checked on its own,
   * so a gap such as a missing img5 stops bind even if the rest exist.
   */
  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img5;

  @NonNull
  public final ImageView img6;

  @NonNull
  public final ImageView img7;

  @NonNull
  public final ImageView img8;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView tv;

  /**
   * tv1 to tv9 follow the same pattern as the img fields, with nine numbered TextView ids.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  /**
   * Private, with 33 arguments: the root plus 32 views, in the same order bind finds them; a new
   * view means adding a field, a parameter, an assignment and a lookup, all kept in that order.
   */
  private ActivityDescBinding(@NonNull ConstraintLayout rootView, @NonNull Banner descBanner,
      @NonNull Button descBtnAlbum, @NonNull Button descBtnCamera,
      @NonNull ScrollView descCrlDetail, @NonNull ConstraintLayout descDetailBg,
      @NonNull Header descHeader, @NonNull ImageView descIvXiaojiqiao,
      @NonNull TextView descTvChongyin, @NonNull TextView descTvDayin,
      @NonNull TextView descTvGeshi, @NonNull TextView descTvXiangsu,
      @NonNull TextView descTypeName, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull ImageView img3, @NonNull ImageView img4, @NonNull ImageView img5,
      @NonNull ImageView img6, @NonNull ImageView img7, @NonNull ImageView img8,
      @NonNull ImageView iv, @NonNull LinearLayout linear, @NonNull TextView tv,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8,
      @NonNull TextView tv9) {
    this.rootView = rootView;
    this.descBanner = descBanner;
    this.descBtnAlbum = descBtnAlbum;
    this.descBtnCamera = descBtnCamera;
    this.descCrlDetail = descCrlDetail;
    this.descDetailBg = descDetailBg;
    this.descHeader = descHeader;
    this.descIvXiaojiqiao = descIvXiaojiqiao;
    this.descTvChongyin = descTvChongyin;
    this.descTvDayin = descTvDayin;
    this.descTvGeshi = descTvGeshi;
    this.descTvXiangsu = descTvXiangsu;
    this.descTypeName = descTypeName;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.img7 = img7;
    this.img8 = img8;
    this.iv = iv;
    this.linear = linear;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
  }

  /**
   * Returns the ConstraintLayout cast in bind, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDescBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater applies no parent layout params to the top view, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the result is the layout's own top view, which is
    // what bind must receive; parent contributes only layout params here.
    View root = inflater.inflate(R.layout.activity_desc, parent, false);
    // Attaching is done here by hand; parent is dereferenced on this path, so true needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDescBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id.
    int id;
    // Lookups run in field order; with both desc_header and tv9 absent, the block is left at
    // desc_header and that is the id reported.
    missingId: {
      id = R.id.desc_banner;
      // The generic lookup casts to the declared type, so a view of another type under this id
      // throws a ClassCastException here, not the missing-view exception.
      Banner descBanner = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.desc_crl_detail;
      ScrollView descCrlDetail = ViewBindings.findChildViewById(rootView, id);
      if (descCrlDetail == null) {
        break missingId;
      }

      id = R.id.desc_detail_bg;
      ConstraintLayout descDetailBg = ViewBindings.findChildViewById(rootView, id);
      if (descDetailBg == null) {
        break missingId;
      }

      id = R.id.desc_header;
      Header descHeader = ViewBindings.findChildViewById(rootView, id);
      if (descHeader == null) {
        break missingId;
      }

      id = R.id.desc_iv_xiaojiqiao;
      ImageView descIvXiaojiqiao = ViewBindings.findChildViewById(rootView, id);
      if (descIvXiaojiqiao == null) {
        break missingId;
      }

      id = R.id.desc_tv_chongyin;
      TextView descTvChongyin = ViewBindings.findChildViewById(rootView, id);
      if (descTvChongyin == null) {
        break missingId;
      }

      id = R.id.desc_tv_dayin;
      TextView descTvDayin = ViewBindings.findChildViewById(rootView, id);
      if (descTvDayin == null) {
        break missingId;
      }

      id = R.id.desc_tv_geshi;
      TextView descTvGeshi = ViewBindings.findChildViewById(rootView, id);
      if (descTvGeshi == null) {
        break missingId;
      }

      id = R.id.desc_tv_xiangsu;
      TextView descTvXiangsu = ViewBindings.findChildViewById(rootView, id);
      if (descTvXiangsu == null) {
        break missingId;
      }

      id = R.id.desc_type_name;
      TextView descTypeName = ViewBindings.findChildViewById(rootView, id);
      if (descTypeName == null) {
        break missingId;
      }

      // The numbered image ids are checked in ascending order, img1 first, which fixes which one
      // is named when several are missing.
      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img5;
      ImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.img6;
      ImageView img6 = ViewBindings.findChildViewById(rootView, id);
      if (img6 == null) {
        break missingId;
      }

      id = R.id.img7;
      ImageView img7 = ViewBindings.findChildViewById(rootView, id);
      if (img7 == null) {
        break missingId;
      }

      id = R.id.img8;
      ImageView img8 = ViewBindings.findChildViewById(rootView, id);
      if (img8 == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // Same id name as the cherry layout's linear view; here it is searched only inside
      // activity_desc's tree.
      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      // Reached only after all 32 lookups succeed; the root cast throws a ClassCastException if
      // bind was given a view that is not a ConstraintLayout.
      return new ActivityDescBinding((ConstraintLayout) rootView, descBanner, descBtnAlbum,
          descBtnCamera, descCrlDetail, descDetailBg, descHeader, descIvXiaojiqiao, descTvChongyin,
          descTvDayin, descTvGeshi, descTvXiangsu, descTypeName, img1, img2, img3, img4, img5, img6,
          img7, img8, iv, linear, tv, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9);
    }
    // id keeps the value of the lookup that failed, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that want to handle a layout mismatch must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
