/*
 * Binds the activity_vip_pay layout to typed fields. inflate builds the view tree from that layout
 * resource and hands its root to bind. bind looks up each of 21 descendant views by id and passes
 * them, with the root cast to LinearLayout, to the private constructor. Callers reach the views
 * through the public final fields and the whole tree through getRoot. Instances come only from
 * bind, so a returned binding has every field set; a missing view stops binding with a
 * NullPointerException that names its id.
 */
package com.dev.module_social_security_zz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.module_social_security_zz.R;

/**
 * Holds the root and one field per id'd view of activity_vip_pay; all references are fixed at
 * construction and never reassigned.
 */
public final class ActivityVipPayBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot; bind casts the view it receives, so the
   * layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final TextView dianzi;

  @NonNull
  public final TextView guige;

  @NonNull
  public final ImageView imgSix;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivPai;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linearDz;

  @NonNull
  public final LinearLayout linearSix;

  @NonNull
  public final TextView paiban;

  @NonNull
  public final RecyclerView recycDz;

  @NonNull
  public final RecyclerView recycPb;

  @NonNull
  public final RelativeLayout relaSix;

  @NonNull
  public final LinearLayout sixLinear;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvtype;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private, so the only caller is bind, which has already checked every argument for null.
   */
  private ActivityVipPayBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull TextView dianzi, @NonNull TextView guige, @NonNull ImageView imgSix,
      @NonNull ImageView ivBack, @NonNull ImageView ivOne, @NonNull ImageView ivPai,
      @NonNull LinearLayout linear1, @NonNull LinearLayout linear2, @NonNull LinearLayout linearDz,
      @NonNull LinearLayout linearSix, @NonNull TextView paiban, @NonNull RecyclerView recycDz,
      @NonNull RecyclerView recycPb, @NonNull RelativeLayout relaSix,
      @NonNull LinearLayout sixLinear, @NonNull TextView title, @NonNull TextView tvTitle,
      @NonNull TextView tvtype, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.dianzi = dianzi;
    this.guige = guige;
    this.imgSix = imgSix;
    this.ivBack = ivBack;
    this.ivOne = ivOne;
    this.ivPai = ivPai;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linearDz = linearDz;
    this.linearSix = linearSix;
    this.paiban = paiban;
    this.recycDz = recycDz;
    this.recycPb = recycPb;
    this.relaSix = relaSix;
    this.sixLinear = sixLinear;
    this.title = title;
    this.tvTitle = tvTitle;
    this.tvtype = tvtype;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Returns the same root object bind received, so changes made through it affect the bound tree
   * directly.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no LayoutParams from a parent
   * and the caller must place getRoot itself, for example with setContentView.
   */
  @NonNull
  public static ActivityVipPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; a non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_vip_pay, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; passing true with a null parent throws
      // NullPointerException here, so a parent is required whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Labeled block: any null lookup breaks out to the error path after the block with id still
    // holding the id that failed, while full success returns from inside it.
    missingId: {
      // Lookups run in this fixed order, so if several views are missing only the first in the
      // sequence, for example btn_send ahead of dianzi, is named in the exception.
      id = R.id.btn_send;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when no descendant has the id.
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.dianzi;
      TextView dianzi = ViewBindings.findChildViewById(rootView, id);
      if (dianzi == null) {
        break missingId;
      }

      id = R.id.guige;
      TextView guige = ViewBindings.findChildViewById(rootView, id);
      if (guige == null) {
        break missingId;
      }

      id = R.id.img_six;
      ImageView imgSix = ViewBindings.findChildViewById(rootView, id);
      if (imgSix == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_one;
      ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.iv_pai;
      ImageView ivPai = ViewBindings.findChildViewById(rootView, id);
      if (ivPai == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.linear_dz;
      LinearLayout linearDz = ViewBindings.findChildViewById(rootView, id);
      if (linearDz == null) {
        break missingId;
      }

      id = R.id.linear_six;
      LinearLayout linearSix = ViewBindings.findChildViewById(rootView, id);
      if (linearSix == null) {
        break missingId;
      }

      id = R.id.paiban;
      TextView paiban = ViewBindings.findChildViewById(rootView, id);
      if (paiban == null) {
        break missingId;
      }

      id = R.id.recyc_dz;
      RecyclerView recycDz = ViewBindings.findChildViewById(rootView, id);
      if (recycDz == null) {
        break missingId;
      }

      id = R.id.recyc_pb;
      RecyclerView recycPb = ViewBindings.findChildViewById(rootView, id);
      if (recycPb == null) {
        break missingId;
      }

      id = R.id.rela_six;
      RelativeLayout relaSix = ViewBindings.findChildViewById(rootView, id);
      if (relaSix == null) {
        break missingId;
      }

      id = R.id.six_linear;
      LinearLayout sixLinear = ViewBindings.findChildViewById(rootView, id);
      if (sixLinear == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvtype;
      TextView tvtype = ViewBindings.findChildViewById(rootView, id);
      if (tvtype == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root cast runs only after every child is found; a root that is not a LinearLayout
      // fails here with ClassCastException instead of the missing-view error.
      return new ActivityVipPayBinding((LinearLayout) rootView, btnSend, dianzi, guige, imgSix,
          ivBack, ivOne, ivPai, linear1, linear2, linearDz, linearSix, paiban, recycDz, recycPb,
          relaSix, sixLinear, title, tvTitle, tvtype, view1, view2);
    }
    // getResourceName turns the int id into its full resource name with package and type, ending
    // in an entry such as id/btn_send, so the message identifies the view by its layout name.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partly filled binding: a layout that lacks a required view always ends
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
