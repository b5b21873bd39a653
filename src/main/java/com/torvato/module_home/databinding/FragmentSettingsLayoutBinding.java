/*
 * Inflates fragment_settings_layout and resolves its five settings rows into final fields. Both
 * inflate overloads end in bind, which looks the rows up under the root one by one and either
 * builds the binding or throws naming the first id it could not find.
 */
package com.torvato.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvato.module_home.R;

/**
 * Typed view references for fragment_settings_layout, resolved once in bind.
 */
public final class FragmentSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlSettingsGy;

  @NonNull
  public final RelativeLayout rlSettingsLxkf;

  @NonNull
  public final RelativeLayout rlSettingsQl;

  @NonNull
  public final RelativeLayout rlSettingsSs;

  @NonNull
  public final RelativeLayout rlSettingsYj;

  private FragmentSettingsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlSettingsGy, @NonNull RelativeLayout rlSettingsLxkf,
      @NonNull RelativeLayout rlSettingsQl, @NonNull RelativeLayout rlSettingsSs,
      @NonNull RelativeLayout rlSettingsYj) {
    this.rootView = rootView;
    this.rlSettingsGy = rlSettingsGy;
    this.rlSettingsLxkf = rlSettingsLxkf;
    this.rlSettingsQl = rlSettingsQl;
    this.rlSettingsSs = rlSettingsSs;
    this.rlSettingsYj = rlSettingsYj;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind runs on the new root itself; a given parent still
    // supplies layout params. When attaching, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error after the block can name the one that failed.
    int id;
    // Any missing row breaks out of this block to the throw; reaching the return means all five
    // were found.
    missingId: {
      id = R.id.rl_settings_gy;
      RelativeLayout rlSettingsGy = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingsGy == null) {
        break missingId;
      }

      id = R.id.rl_settings_lxkf;
      RelativeLayout rlSettingsLxkf = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingsLxkf == null) {
        break missingId;
      }

      id = R.id.rl_settings_ql;
      RelativeLayout rlSettingsQl = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingsQl == null) {
        break missingId;
      }

      id = R.id.rl_settings_ss;
      RelativeLayout rlSettingsSs = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingsSs == null) {
        break missingId;
      }

      id = R.id.rl_settings_yj;
      RelativeLayout rlSettingsYj = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingsYj == null) {
        break missingId;
      }

      // The root view must be a LinearLayout for this cast to succeed.
      return new FragmentSettingsLayoutBinding((LinearLayout) rootView, rlSettingsGy,
          rlSettingsLxkf, rlSettingsQl, rlSettingsSs, rlSettingsYj);
    }
    // Resolves the id to its full resource name, as package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
