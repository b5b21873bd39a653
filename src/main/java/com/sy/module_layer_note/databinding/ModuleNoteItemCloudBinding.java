/*
 * Binds one cloud list item, a ConstraintLayout holding three ImageViews and three TextViews, to
 * final fields. An inflate overload builds the item and passes it to bind. bind resolves each
 * child by id in a fixed order and constructs the holder. A missing child stops binding and throws
 * with that child's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.module_layer_note.R;

public final class ModuleNoteItemCloudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout id cover_img is exposed under the field name coverImg. Likewise del_img becomes
   * delImg and down_img becomes downImg, so searching the layout for a field name will not find
   * these ids.
   */
  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final ImageView delImg;

  @NonNull
  public final ImageView downImg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  private ModuleNoteItemCloudBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverImg, @NonNull ImageView delImg, @NonNull ImageView downImg,
      @NonNull TextView tvName, @NonNull TextView tvSize, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.coverImg = coverImg;
    this.delImg = delImg;
    this.downImg = downImg;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNoteItemCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNoteItemCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated unattached and then attached through addView only on request. A null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.module_note_item_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNoteItemCloudBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first null breaks out of the block. For example, if del_img is absent, down_img and the
    // three TextViews are not looked up at all.
    missingId: {
      id = R.id.cover_img;
      ImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.del_img;
      ImageView delImg = ViewBindings.findChildViewById(rootView, id);
      if (delImg == null) {
        break missingId;
      }

      id = R.id.down_img;
      ImageView downImg = ViewBindings.findChildViewById(rootView, id);
      if (downImg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // This call is reached only when all six lookups succeed. It also requires the root to be a
      // ConstraintLayout, or the cast throws.
      return new ModuleNoteItemCloudBinding((ConstraintLayout) rootView, coverImg, delImg, downImg,
          tvName, tvSize, tvTime);
    }
    // The message carries the resource name of the missing child, for example the name for del_img
    // rather than the field name delImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
