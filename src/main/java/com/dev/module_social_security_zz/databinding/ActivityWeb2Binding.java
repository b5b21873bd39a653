/*
 * Binds the activity_web_2 layout, whose root is a LinearLayout, to its single ProgressWebview
 * child. inflate builds the tree without attaching it, adds it to the parent only when asked, and
 * then calls bind. bind looks up the web view by id and wraps it together with the root; if the id
 * is absent, bind throws a NullPointerException carrying the id's resource name.
 */
package com.dev.module_social_security_zz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.module_social_security_zz.R;
import com.dev.module_social_security_zz.widget.ProgressWebview;

public final class ActivityWeb2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressWebview web;

  private ActivityWeb2Binding(@NonNull LinearLayout rootView, @NonNull ProgressWebview web) {
    this.rootView = rootView;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeb2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeb2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply LayoutParams while inflate
    // still returns the layout's root.
    View root = inflater.inflate(R.layout.activity_web_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeb2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.web;
      ProgressWebview web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // With only one lookup, reaching this line means web was found; the root cast can still fail
      // with ClassCastException.
      return new ActivityWeb2Binding((LinearLayout) rootView, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
