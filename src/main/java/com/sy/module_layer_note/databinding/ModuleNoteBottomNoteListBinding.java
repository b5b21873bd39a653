/*
 * Binds the module_note_bottom_note_list layout: a root ConstraintLayout holding a RecyclerView,
 * three TextViews and one divider View. inflate creates the view tree and then calls bind. bind
 * checks the children in a fixed order and stops at the first missing id with a
 * NullPointerException. Otherwise it builds the binding, whose fields then point at views inside
 * one inflated tree.
 */
package com.sy.module_layer_note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.module_layer_note.R;

public final class ModuleNoteBottomNoteListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind sets this to the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout bottomNoteList;

  @NonNull
  public final RecyclerView rclNoteThumbnail;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final View viewLine;

  private ModuleNoteBottomNoteListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomNoteList, @NonNull RecyclerView rclNoteThumbnail,
      @NonNull TextView textView, @NonNull TextView textView1, @NonNull TextView tvExpand,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.bottomNoteList = bottomNoteList;
    this.rclNoteThumbnail = rclNoteThumbnail;
    this.textView = textView;
    this.textView1 = textView1;
    this.tvExpand = tvExpand;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNoteBottomNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the layout root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNoteBottomNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value at the layout root even when a parent is given; the
    // parent then only shapes the layout params.
    View root = inflater.inflate(R.layout.module_note_bottom_note_list, parent, false);
    // When attachToParent is true, the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNoteBottomNoteListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // Each break leaves this block and skips the return, so control falls through to the throw
    // below.
    missingId: {
      ConstraintLayout bottomNoteList = (ConstraintLayout) rootView;

      // The lookup order decides which id is reported when several are absent: rclNoteThumbnail is
      // checked first, viewLine last.
      id = R.id.rclNoteThumbnail;
      RecyclerView rclNoteThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (rclNoteThumbnail == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tvExpand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ModuleNoteBottomNoteListBinding((ConstraintLayout) rootView, bottomNoteList,
          rclNoteThumbnail, textView, textView1, tvExpand, viewLine);
    }
    // id still holds the last id tried; if only viewLine is absent, the message names
    // R.id.viewLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
