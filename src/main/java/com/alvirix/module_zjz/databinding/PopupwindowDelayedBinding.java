/*
 * Ties the three text views of the popupwindow_delayed layout to typed fields under a LinearLayout
 * root. Either inflate overload builds the tree and passes it to bind, which looks the text views
 * up in order and calls the private constructor. The first one not found ends binding with an
 * exception naming its resource ID.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvirix.module_zjz.R;

public final class PopupwindowDelayedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupwindowText1;

  @NonNull
  public final TextView popupwindowText2;

  @NonNull
  public final TextView popupwindowText3;

  private PopupwindowDelayedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupwindowText1, @NonNull TextView popupwindowText2,
      @NonNull TextView popupwindowText3) {
    this.rootView = rootView;
    this.popupwindowText1 = popupwindowText1;
    this.popupwindowText2 = popupwindowText2;
    this.popupwindowText3 = popupwindowText3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowDelayedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowDelayedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent gives layout parameters only.
    // addView attaches afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popupwindow_delayed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowDelayedBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it at the first text view that is
    // missing.
    missingId: {
      id = R.id.popupwindow_text1;
      TextView popupwindowText1 = ViewBindings.findChildViewById(rootView, id);
      if (popupwindowText1 == null) {
        break missingId;
      }

      id = R.id.popupwindow_text2;
      TextView popupwindowText2 = ViewBindings.findChildViewById(rootView, id);
      if (popupwindowText2 == null) {
        break missingId;
      }

      id = R.id.popupwindow_text3;
      TextView popupwindowText3 = ViewBindings.findChildViewById(rootView, id);
      if (popupwindowText3 == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, and a root that is not a
      // LinearLayout throws ClassCastException here.
      return new PopupwindowDelayedBinding((LinearLayout) rootView, popupwindowText1,
          popupwindowText2, popupwindowText3);
    }
    // Example: if popupwindow_text1 is found but popupwindow_text2 is not, id holds
    // R.id.popupwindow_text2 and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
