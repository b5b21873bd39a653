/*
 * Binds the id_activity_preapre layout, whose root is a ConstraintLayout, to 18 typed fields.
 * inflate inflates the layout and passes its root to bind. bind finds 17 descendants by id, each
 * of them required, and takes the remaining field, main, from the root view itself. The root
 * therefore appears twice in an instance, as rootView and as main. A missing descendant aborts
 * bind with a NullPointerException naming the first absent id in lookup order.
 */
package com.dev.module_social_security_zz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.module_social_security_zz.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Instances are immutable holders: every view field is final and is set once by the private
 * constructor.
 */
public final class IdActivityPreapreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout buyVipContainer;

  @NonNull
  public final ConstraintLayout containerBottom;

  @NonNull
  public final ConstraintLayout containerMulti;

  @NonNull
  public final ConstraintLayout containerPaiban;

  @NonNull
  public final ConstraintLayout containerSimple;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivPaiban;

  /**
   * Same object as rootView, so changes made through main and through getRoot act on one view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView next;

  @NonNull
  public final RelativeLayout relaNovip;

  @NonNull
  public final RelativeLayout relaVip;

  @NonNull
  public final RecyclerView rvAll;

  @NonNull
  public final RelativeLayout saveContainer;

  /**
   * bind only finds this TabLayout; it adds no tabs or listeners to it.
   */
  @NonNull
  public final TabLayout tab;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView tvNoPaiban;

  @NonNull
  public final RelativeLayout vipSaveContainer;

  /**
   * Takes rootView and main as separate parameters even though bind passes the same view for both.
   */
  private IdActivityPreapreBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout buyVipContainer, @NonNull ConstraintLayout containerBottom,
      @NonNull ConstraintLayout containerMulti, @NonNull ConstraintLayout containerPaiban,
      @NonNull ConstraintLayout containerSimple, @NonNull ImageView ivClose,
      @NonNull ImageView ivMain, @NonNull ImageView ivPaiban, @NonNull ConstraintLayout main,
      @NonNull TextView next, @NonNull RelativeLayout relaNovip, @NonNull RelativeLayout relaVip,
      @NonNull RecyclerView rvAll, @NonNull RelativeLayout saveContainer, @NonNull TabLayout tab,
      @NonNull LinearLayout topContainer, @NonNull TextView tvNoPaiban,
      @NonNull RelativeLayout vipSaveContainer) {
    this.rootView = rootView;
    this.buyVipContainer = buyVipContainer;
    this.containerBottom = containerBottom;
    this.containerMulti = containerMulti;
    this.containerPaiban = containerPaiban;
    this.containerSimple = containerSimple;
    this.ivClose = ivClose;
    this.ivMain = ivMain;
    this.ivPaiban = ivPaiban;
    this.main = main;
    this.next = next;
    this.relaNovip = relaNovip;
    this.relaVip = relaVip;
    this.rvAll = rvAll;
    this.saveContainer = saveContainer;
    this.tab = tab;
    this.topContainer = topContainer;
    this.tvNoPaiban = tvNoPaiban;
    this.vipSaveContainer = vipSaveContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root gets no LayoutParams from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static IdActivityPreapreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdActivityPreapreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, while a non-null parent still
    // sets that root's LayoutParams.
    View root = inflater.inflate(R.layout.id_activity_preapre, parent, false);
    if (attachToParent) {
      // Manual add after inflation; callers passing true must give a non-null parent or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdActivityPreapreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Labeled block: a null result breaks out with id set to the lookup that failed, jumping to
    // the error path after the block.
    missingId: {
      id = R.id.buy_vip_container;
      RelativeLayout buyVipContainer = ViewBindings.findChildViewById(rootView, id);
      if (buyVipContainer == null) {
        break missingId;
      }

      id = R.id.container_bottom;
      ConstraintLayout containerBottom = ViewBindings.findChildViewById(rootView, id);
      if (containerBottom == null) {
        break missingId;
      }

      id = R.id.container_multi;
      ConstraintLayout containerMulti = ViewBindings.findChildViewById(rootView, id);
      if (containerMulti == null) {
        break missingId;
      }

      id = R.id.container_paiban;
      ConstraintLayout containerPaiban = ViewBindings.findChildViewById(rootView, id);
      if (containerPaiban == null) {
        break missingId;
      }

      id = R.id.container_simple;
      ConstraintLayout containerSimple = ViewBindings.findChildViewById(rootView, id);
      if (containerSimple == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.iv_paiban;
      ImageView ivPaiban = ViewBindings.findChildViewById(rootView, id);
      if (ivPaiban == null) {
        break missingId;
      }

      // main is the root's own id, and findChildViewById searches only descendants, so main comes
      // from casting rootView rather than from a lookup. A root that is not a ConstraintLayout
      // fails here with ClassCastException, before the remaining lookups run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.rela_novip;
      RelativeLayout relaNovip = ViewBindings.findChildViewById(rootView, id);
      if (relaNovip == null) {
        break missingId;
      }

      id = R.id.rela_vip;
      RelativeLayout relaVip = ViewBindings.findChildViewById(rootView, id);
      if (relaVip == null) {
        break missingId;
      }

      id = R.id.rv_all;
      RecyclerView rvAll = ViewBindings.findChildViewById(rootView, id);
      if (rvAll == null) {
        break missingId;
      }

      id = R.id.save_container;
      RelativeLayout saveContainer = ViewBindings.findChildViewById(rootView, id);
      if (saveContainer == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_no_paiban;
      TextView tvNoPaiban = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPaiban == null) {
        break missingId;
      }

      id = R.id.vip_save_container;
      RelativeLayout vipSaveContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipSaveContainer == null) {
        break missingId;
      }

      // All 17 lookups succeeded; the root is cast again for the rootView argument, the same
      // object as main.
      return new IdActivityPreapreBinding((ConstraintLayout) rootView, buyVipContainer,
          containerBottom, containerMulti, containerPaiban, containerSimple, ivClose, ivMain,
          ivPaiban, main, next, relaNovip, relaVip, rvAll, saveContainer, tab, topContainer,
          tvNoPaiban, vipSaveContainer);
    }
    // Resolves the failing int id to its resource name for the message; for example, if only next
    // is absent, the name of the next id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
