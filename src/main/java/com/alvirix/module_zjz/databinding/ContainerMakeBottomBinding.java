/*
 * Binds the container_make_bottom layout to 30 typed child views plus its LinearLayout root.
 * inflate turns the layout resource into a view tree and passes the root to bind. bind looks up
 * each child by id in a fixed order, stops at the first absent one and throws with its resource
 * name, and otherwise hands all the views to the private constructor. The fields are final, and
 * the binding only references views in the tree, adding no listeners, adapters or values of its
 * own.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvirix.module_zjz.R;

/**
 * Because the constructor is private, bind is the single way to get an instance, and an instance
 * means every lookup succeeded.
 */
public final class ContainerMakeBottomBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, so callers can use LinearLayout methods on it
   * without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field's declared class is also the type the lookup in bind is cast to, so a view of an
   * unrelated class under btn_done fails with ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnEraserBack;

  @NonNull
  public final Button btnEraserFront;

  @NonNull
  public final RelativeLayout containerBg;

  @NonNull
  public final RelativeLayout containerLvjing;

  /**
   * This is the androidx ConstraintLayout, so the view under csl_xiangpi must be that class or a
   * subclass.
   */
  @NonNull
  public final ConstraintLayout cslXiangpi;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivNoclothe;

  @NonNull
  public final ImageView ivNoclotheBg;

  /**
   * Bound as a LinearLayout, so the view under rl_fuzhuang must be a LinearLayout or subclass; a
   * RelativeLayout there would throw ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout rlFuzhuang;

  @NonNull
  public final RelativeLayout rlMeiyan;

  @NonNull
  public final RelativeLayout rlSeekbar;

  /**
   * The three RecyclerView fields are only found here; this class gives them no adapter or layout
   * manager, so callers must set those before any items appear.
   */
  @NonNull
  public final RecyclerView rvBgColor;

  @NonNull
  public final RecyclerView rvFuZhuang;

  @NonNull
  public final RecyclerView rvLvJing;

  /**
   * The four SeekBars are handed over as they are in the layout; this class sets no range,
   * progress or change listener on them.
   */
  @NonNull
  public final SeekBar seekbarDuibidu;

  @NonNull
  public final SeekBar seekbarMeibai;

  @NonNull
  public final SeekBar seekbarMopi;

  @NonNull
  public final SeekBar seekbarXiangpi;

  @NonNull
  public final TextView tvBgColor;

  @NonNull
  public final TextView tvDuibidu;

  @NonNull
  public final TextView tvErzi;

  @NonNull
  public final TextView tvHuanzhuang;

  @NonNull
  public final TextView tvLvjing;

  @NonNull
  public final TextView tvMeibai;

  @NonNull
  public final TextView tvMeiyan;

  @NonNull
  public final TextView tvMopi;

  @NonNull
  public final TextView tvNan;

  @NonNull
  public final TextView tvNv;

  /**
   * Typed as plain View, so whatever class sits under view1 passes the lookup as long as the id is
   * present.
   */
  @NonNull
  public final View view1;

  /**
   * Only assigns and checks nothing, so the arguments are only as good as bind, its only caller.
   */
  private ContainerMakeBottomBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone,
      @NonNull Button btnEraserBack, @NonNull Button btnEraserFront,
      @NonNull RelativeLayout containerBg, @NonNull RelativeLayout containerLvjing,
      @NonNull ConstraintLayout cslXiangpi, @NonNull ImageView iv1, @NonNull ImageView ivNoclothe,
      @NonNull ImageView ivNoclotheBg, @NonNull LinearLayout rlFuzhuang,
      @NonNull RelativeLayout rlMeiyan, @NonNull RelativeLayout rlSeekbar,
      @NonNull RecyclerView rvBgColor, @NonNull RecyclerView rvFuZhuang,
      @NonNull RecyclerView rvLvJing, @NonNull SeekBar seekbarDuibidu,
      @NonNull SeekBar seekbarMeibai, @NonNull SeekBar seekbarMopi, @NonNull SeekBar seekbarXiangpi,
      @NonNull TextView tvBgColor, @NonNull TextView tvDuibidu, @NonNull TextView tvErzi,
      @NonNull TextView tvHuanzhuang, @NonNull TextView tvLvjing, @NonNull TextView tvMeibai,
      @NonNull TextView tvMeiyan, @NonNull TextView tvMopi, @NonNull TextView tvNan,
      @NonNull TextView tvNv, @NonNull View view1) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnEraserBack = btnEraserBack;
    this.btnEraserFront = btnEraserFront;
    this.containerBg = containerBg;
    this.containerLvjing = containerLvjing;
    this.cslXiangpi = cslXiangpi;
    this.iv1 = iv1;
    this.ivNoclothe = ivNoclothe;
    this.ivNoclotheBg = ivNoclotheBg;
    this.rlFuzhuang = rlFuzhuang;
    this.rlMeiyan = rlMeiyan;
    this.rlSeekbar = rlSeekbar;
    this.rvBgColor = rvBgColor;
    this.rvFuZhuang = rvFuZhuang;
    this.rvLvJing = rvLvJing;
    this.seekbarDuibidu = seekbarDuibidu;
    this.seekbarMeibai = seekbarMeibai;
    this.seekbarMopi = seekbarMopi;
    this.seekbarXiangpi = seekbarXiangpi;
    this.tvBgColor = tvBgColor;
    this.tvDuibidu = tvDuibidu;
    this.tvErzi = tvErzi;
    this.tvHuanzhuang = tvHuanzhuang;
    this.tvLvjing = tvLvjing;
    this.tvMeibai = tvMeibai;
    this.tvMeiyan = tvMeiyan;
    this.tvMopi = tvMopi;
    this.tvNan = tvNan;
    this.tvNv = tvNv;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerMakeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form returns the root unattached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerMakeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept out of the inflater call so the inflater always returns the layout
    // root itself; the parent still shapes layout params, and addView below attaches when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.container_make_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation then goes through the same lookups as a direct bind call, so a layout lacking any
    // of the ids fails here too.
    return bind(root);
  }

  @NonNull
  public static ContainerMakeBottomBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup so that after a break it still names the absent view; none
    // of the local view variables are in scope past the block.
    missingId: {
      // Lookups follow the constructor parameter order; if btn_eraser_front and tv_nv were both
      // absent, the exception would name btn_eraser_front.
      id = R.id.btn_done;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no child has the id.
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_eraser_back;
      Button btnEraserBack = ViewBindings.findChildViewById(rootView, id);
      if (btnEraserBack == null) {
        break missingId;
      }

      id = R.id.btn_eraser_front;
      Button btnEraserFront = ViewBindings.findChildViewById(rootView, id);
      if (btnEraserFront == null) {
        break missingId;
      }

      id = R.id.container_bg;
      RelativeLayout containerBg = ViewBindings.findChildViewById(rootView, id);
      if (containerBg == null) {
        break missingId;
      }

      id = R.id.container_lvjing;
      RelativeLayout containerLvjing = ViewBindings.findChildViewById(rootView, id);
      if (containerLvjing == null) {
        break missingId;
      }

      id = R.id.csl_xiangpi;
      ConstraintLayout cslXiangpi = ViewBindings.findChildViewById(rootView, id);
      if (cslXiangpi == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_noclothe;
      ImageView ivNoclothe = ViewBindings.findChildViewById(rootView, id);
      if (ivNoclothe == null) {
        break missingId;
      }

      id = R.id.iv_noclothe_bg;
      ImageView ivNoclotheBg = ViewBindings.findChildViewById(rootView, id);
      if (ivNoclotheBg == null) {
        break missingId;
      }

      id = R.id.rl_fuzhuang;
      LinearLayout rlFuzhuang = ViewBindings.findChildViewById(rootView, id);
      if (rlFuzhuang == null) {
        break missingId;
      }

      id = R.id.rl_meiyan;
      RelativeLayout rlMeiyan = ViewBindings.findChildViewById(rootView, id);
      if (rlMeiyan == null) {
        break missingId;
      }

      id = R.id.rl_seekbar;
      RelativeLayout rlSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (rlSeekbar == null) {
        break missingId;
      }

      id = R.id.rv_bg_color;
      RecyclerView rvBgColor = ViewBindings.findChildViewById(rootView, id);
      if (rvBgColor == null) {
        break missingId;
      }

      id = R.id.rv_fu_zhuang;
      RecyclerView rvFuZhuang = ViewBindings.findChildViewById(rootView, id);
      if (rvFuZhuang == null) {
        break missingId;
      }

      id = R.id.rv_lv_jing;
      RecyclerView rvLvJing = ViewBindings.findChildViewById(rootView, id);
      if (rvLvJing == null) {
        break missingId;
      }

      id = R.id.seekbar_duibidu;
      SeekBar seekbarDuibidu = ViewBindings.findChildViewById(rootView, id);
      if (seekbarDuibidu == null) {
        break missingId;
      }

      id = R.id.seekbar_meibai;
      SeekBar seekbarMeibai = ViewBindings.findChildViewById(rootView, id);
      if (seekbarMeibai == null) {
        break missingId;
      }

      id = R.id.seekbar_mopi;
      SeekBar seekbarMopi = ViewBindings.findChildViewById(rootView, id);
      if (seekbarMopi == null) {
        break missingId;
      }

      id = R.id.seekbar_xiangpi;
      SeekBar seekbarXiangpi = ViewBindings.findChildViewById(rootView, id);
      if (seekbarXiangpi == null) {
        break missingId;
      }

      id = R.id.tv_bg_color;
      TextView tvBgColor = ViewBindings.findChildViewById(rootView, id);
      if (tvBgColor == null) {
        break missingId;
      }

      id = R.id.tv_duibidu;
      TextView tvDuibidu = ViewBindings.findChildViewById(rootView, id);
      if (tvDuibidu == null) {
        break missingId;
      }

      id = R.id.tv_erzi;
      TextView tvErzi = ViewBindings.findChildViewById(rootView, id);
      if (tvErzi == null) {
        break missingId;
      }

      id = R.id.tv_huanzhuang;
      TextView tvHuanzhuang = ViewBindings.findChildViewById(rootView, id);
      if (tvHuanzhuang == null) {
        break missingId;
      }

      id = R.id.tv_lvjing;
      TextView tvLvjing = ViewBindings.findChildViewById(rootView, id);
      if (tvLvjing == null) {
        break missingId;
      }

      id = R.id.tv_meibai;
      TextView tvMeibai = ViewBindings.findChildViewById(rootView, id);
      if (tvMeibai == null) {
        break missingId;
      }

      id = R.id.tv_meiyan;
      TextView tvMeiyan = ViewBindings.findChildViewById(rootView, id);
      if (tvMeiyan == null) {
        break missingId;
      }

      id = R.id.tv_mopi;
      TextView tvMopi = ViewBindings.findChildViewById(rootView, id);
      if (tvMopi == null) {
        break missingId;
      }

      id = R.id.tv_nan;
      TextView tvNan = ViewBindings.findChildViewById(rootView, id);
      if (tvNan == null) {
        break missingId;
      }

      id = R.id.tv_nv;
      TextView tvNv = ViewBindings.findChildViewById(rootView, id);
      if (tvNv == null) {
        break missingId;
      }

      // Last of the 30 lookups; reaching the return below means every child was found.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast makes a LinearLayout root a requirement: if the layout root were another class,
      // this throws ClassCastException even though all 30 children exist.
      return new ContainerMakeBottomBinding((LinearLayout) rootView, btnDone, btnEraserBack,
          btnEraserFront, containerBg, containerLvjing, cslXiangpi, iv1, ivNoclothe, ivNoclotheBg,
          rlFuzhuang, rlMeiyan, rlSeekbar, rvBgColor, rvFuZhuang, rvLvJing, seekbarDuibidu,
          seekbarMeibai, seekbarMopi, seekbarXiangpi, tvBgColor, tvDuibidu, tvErzi, tvHuanzhuang,
          tvLvjing, tvMeibai, tvMeiyan, tvMopi, tvNan, tvNv, view1);
    }
    // Reached only by a break; getResourceName gives a name of the form package:id/entry, so a
    // missing iv1 yields a message ending in id/iv1.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying this message is thrown instead of returning null, which
    // keeps the @NonNull return of bind true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
