/*
 * Holds typed references to the five required children of the module_note_cloud_list layout, found
 * by id in bind, which the inflate overloads call after creating the view tree. If any child is
 * absent, bind throws a NullPointerException naming the first missing id instead of returning a
 * partial binding.
 */
package com.sy.module_layer_note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.module_layer_note.R;

public final class ModuleNoteCloudListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rclNoteCloud;

  @NonNull
  public final ConstraintLayout topConstraint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUseSize;

  /**
   * Private; instances come only from bind, after every lookup has returned non-null.
   */
  private ModuleNoteCloudListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rclNoteCloud, @NonNull ConstraintLayout topConstraint,
      @NonNull TextView tvTitle, @NonNull TextView tvUseSize) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rclNoteCloud = rclNoteCloud;
    this.topConstraint = topConstraint;
    this.tvTitle = tvTitle;
    this.tvUseSize = tvUseSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNoteCloudListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attach as false so the inflater returns the new root and parent only supplies
   * LayoutParams. The root is added by hand when attachToParent is true, which then requires a
   * non-null parent.
   */
  @NonNull
  public static ModuleNoteCloudListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_note_cloud_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No field here is the root itself: all five are searched for below rootView. The root is cast
   * to ConstraintLayout only when the instance is built, after every lookup has passed.
   */
  @NonNull
  public static ModuleNoteCloudListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rclNoteCloud;
      RecyclerView rclNoteCloud = ViewBindings.findChildViewById(rootView, id);
      if (rclNoteCloud == null) {
        break missingId;
      }

      // A nested ConstraintLayout found by id. It cannot be the root, since findChildViewById
      // searches only below rootView.
      id = R.id.top_constraint;
      ConstraintLayout topConstraint = ViewBindings.findChildViewById(rootView, id);
      if (topConstraint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUseSize;
      TextView tvUseSize = ViewBindings.findChildViewById(rootView, id);
      if (tvUseSize == null) {
        break missingId;
      }

      return new ModuleNoteCloudListBinding((ConstraintLayout) rootView, ivBack, rclNoteCloud,
          topConstraint, tvTitle, tvUseSize);
    }
    // Reached only through a break, when id still holds the failed lookup's id; a missing
    // rclNoteCloud, for example, yields a message ending in :id/rclNoteCloud.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
