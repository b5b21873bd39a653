/*
 * Inflates module_setting_activity_opinion_details and resolves six child views of the feedback
 * form into final fields. The inflate overloads create the view tree and pass it to bind. bind
 * finds each child by id in a fixed order and either returns the binding or throws naming the
 * first missing id.
 */
package com.torvato.module_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvato.module_setting.R;

/**
 * Typed view references for module_setting_activity_opinion_details, resolved once in bind.
 */
public final class ModuleSettingActivityOpinionDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imageChose;

  @NonNull
  public final TextView imageback;

  @NonNull
  public final RecyclerView picList;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final EditText tvWt3;

  @NonNull
  public final EditText tvWx;

  private ModuleSettingActivityOpinionDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView imageChose, @NonNull TextView imageback, @NonNull RecyclerView picList,
      @NonNull TextView tvCommit, @NonNull EditText tvWt3, @NonNull EditText tvWx) {
    this.rootView = rootView;
    this.imageChose = imageChose;
    this.imageback = imageback;
    this.picList = picList;
    this.tvCommit = tvCommit;
    this.tvWt3 = tvWt3;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleSettingActivityOpinionDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSettingActivityOpinionDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind sees the new root rather than the parent; the view is added
    // below only if asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.module_setting_activity_opinion_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleSettingActivityOpinionDetailsBinding bind(@NonNull View rootView) {
    // Records the id under lookup so the throw after the labelled block can report it.
    int id;
    // A null lookup jumps out with break; the return below runs only when every view is found.
    missingId: {
      id = R.id.image_chose;
      TextView imageChose = ViewBindings.findChildViewById(rootView, id);
      if (imageChose == null) {
        break missingId;
      }

      id = R.id.imageback;
      TextView imageback = ViewBindings.findChildViewById(rootView, id);
      if (imageback == null) {
        break missingId;
      }

      id = R.id.pic_list;
      // The view under this id must be a RecyclerView, or the assignment fails with a
      // ClassCastException.
      RecyclerView picList = ViewBindings.findChildViewById(rootView, id);
      if (picList == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_wt3;
      EditText tvWt3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWt3 == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      EditText tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ModuleSettingActivityOpinionDetailsBinding((LinearLayout) rootView, imageChose,
          imageback, picList, tvCommit, tvWt3, tvWx);
    }
    // The message carries the full resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
