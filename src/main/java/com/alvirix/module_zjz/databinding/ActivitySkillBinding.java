/*
 * Binds the activity_skill layout to typed fields. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind finds ten child views by id and passes them, with the
 * root, to the private constructor. An instance therefore exists only if all ten views were found
 * and the root is a LinearLayout; otherwise bind throws. Callers hold the binding and reach the
 * whole tree through getRoot.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvirix.module_zjz.R;

/**
 * The fields refer to views inside the tree returned by getRoot, so setting text or images through
 * them changes what that tree shows.
 */
public final class ActivitySkillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDanz;

  @NonNull
  public final ImageView imgJingt;

  @NonNull
  public final ImageView imgToufa;

  @NonNull
  public final ImageView imgYifu;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView textDanz;

  @NonNull
  public final TextView textJingt;

  @NonNull
  public final TextView textToufa;

  @NonNull
  public final TextView textYifu;

  @NonNull
  public final TextView tvTitle;

  private ActivitySkillBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDanz,
      @NonNull ImageView imgJingt, @NonNull ImageView imgToufa, @NonNull ImageView imgYifu,
      @NonNull ImageView ivBack, @NonNull TextView textDanz, @NonNull TextView textJingt,
      @NonNull TextView textToufa, @NonNull TextView textYifu, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgDanz = imgDanz;
    this.imgJingt = imgJingt;
    this.imgToufa = imgToufa;
    this.imgYifu = imgYifu;
    this.ivBack = ivBack;
    this.textDanz = textDanz;
    this.textJingt = textJingt;
    this.textToufa = textToufa;
    this.textYifu = textYifu;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkillBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params from, so the root's
    // layout_ attributes are not applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so it returns the layout's own root rather than the parent;
    // attaching is done below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkillBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the first in this order is
      // reported; if only text_jingt and tv_title were missing, id would end as R.id.text_jingt.
      id = R.id.img_danz;
      ImageView imgDanz = ViewBindings.findChildViewById(rootView, id);
      if (imgDanz == null) {
        break missingId;
      }

      id = R.id.img_jingt;
      ImageView imgJingt = ViewBindings.findChildViewById(rootView, id);
      if (imgJingt == null) {
        break missingId;
      }

      id = R.id.img_toufa;
      ImageView imgToufa = ViewBindings.findChildViewById(rootView, id);
      if (imgToufa == null) {
        break missingId;
      }

      id = R.id.img_yifu;
      ImageView imgYifu = ViewBindings.findChildViewById(rootView, id);
      if (imgYifu == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.text_danz;
      TextView textDanz = ViewBindings.findChildViewById(rootView, id);
      if (textDanz == null) {
        break missingId;
      }

      id = R.id.text_jingt;
      TextView textJingt = ViewBindings.findChildViewById(rootView, id);
      if (textJingt == null) {
        break missingId;
      }

      id = R.id.text_toufa;
      TextView textToufa = ViewBindings.findChildViewById(rootView, id);
      if (textToufa == null) {
        break missingId;
      }

      id = R.id.text_yifu;
      TextView textYifu = ViewBindings.findChildViewById(rootView, id);
      if (textYifu == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other class throws
      // ClassCastException here even after all ten lookups succeeded.
      return new ActivitySkillBinding((LinearLayout) rootView, imgDanz, imgJingt, imgToufa, imgYifu,
          ivBack, textDanz, textJingt, textToufa, textYifu, tvTitle);
    }
    // Only a break reaches this line, because the success path returns inside the block;
    // getResourceName turns the int id into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
