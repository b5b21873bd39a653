/*
 * Wraps the dialog_sixcolor layout, which has a ConstraintLayout root, in a binding that exposes
 * six descendants: a nested ConstraintLayout, an ImageButton, an ImageView, a RecyclerView and two
 * TextViews. bind resolves them one by one and fails on the first absent id, so a caller gets
 * either a complete binding or an exception, never a partial one. inflate only creates the tree
 * before calling bind.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvirix.module_zjz.R;

public final class DialogSixcolorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogSixColorCslayout;

  @NonNull
  public final ImageButton dialogSixColorGet;

  @NonNull
  public final ImageView dialogSixColorIv;

  @NonNull
  public final RecyclerView dialogSixColorRv;

  @NonNull
  public final TextView dialogSixColorTv;

  @NonNull
  public final TextView textView;

  private DialogSixcolorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogSixColorCslayout, @NonNull ImageButton dialogSixColorGet,
      @NonNull ImageView dialogSixColorIv, @NonNull RecyclerView dialogSixColorRv,
      @NonNull TextView dialogSixColorTv, @NonNull TextView textView) {
    this.rootView = rootView;
    this.dialogSixColorCslayout = dialogSixColorCslayout;
    this.dialogSixColorGet = dialogSixColorGet;
    this.dialogSixColorIv = dialogSixColorIv;
    this.dialogSixColorRv = dialogSixColorRv;
    this.dialogSixColorTv = dialogSixColorTv;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSixcolorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSixcolorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sixcolor, parent, false);
    // Setting attachToParent with a null parent throws NullPointerException at addView, which is
    // why the one-argument overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSixcolorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_six_color_cslayout;
      // findChildViewById searches only beneath the root's children and never matches the root
      // itself, so this nested layout is always a descendant distinct from rootView. The result
      // type comes from the assignment, so a view of another class at this id throws
      // ClassCastException rather than yielding null.
      ConstraintLayout dialogSixColorCslayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogSixColorCslayout == null) {
        break missingId;
      }

      id = R.id.dialog_six_color_get;
      ImageButton dialogSixColorGet = ViewBindings.findChildViewById(rootView, id);
      if (dialogSixColorGet == null) {
        break missingId;
      }

      id = R.id.dialog_six_color_iv;
      ImageView dialogSixColorIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogSixColorIv == null) {
        break missingId;
      }

      id = R.id.dialog_six_color_rv;
      RecyclerView dialogSixColorRv = ViewBindings.findChildViewById(rootView, id);
      if (dialogSixColorRv == null) {
        break missingId;
      }

      id = R.id.dialog_six_color_tv;
      TextView dialogSixColorTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogSixColorTv == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The checks run in the order cslayout, get, iv, rv, tv, textView, and if several views are
      // absent, the one reported is the first missing in that order.
      return new DialogSixcolorBinding((ConstraintLayout) rootView, dialogSixColorCslayout,
          dialogSixColorGet, dialogSixColorIv, dialogSixColorRv, dialogSixColorTv, textView);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
