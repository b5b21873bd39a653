/*
 * Typed holder for module_note_activity_catalog_list: the btnBack ImageView, the rclCatalog
 * RecyclerView and two TextViews under a ConstraintLayout root. bind resolves the four children by
 * id and throws on the first missing one. There is no container field here, so the root is reached
 * only through getRoot.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ModuleNoteActivityCatalogListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView rclCatalog;

  @NonNull
  public final TextView tvNoteName;

  @NonNull
  public final TextView tvSelectAll;

  private ModuleNoteActivityCatalogListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack,
      @NonNull RecyclerView rclCatalog,
      @NonNull TextView tvNoteName,
      @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rclCatalog = rclCatalog;
    this.tvNoteName = tvNoteName;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root field is private; getRoot is the only access to the ConstraintLayout that bind
    // cast.
    return rootView;
  }

  @NonNull
  public static ModuleNoteActivityCatalogListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout_ attributes on the root are ignored and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNoteActivityCatalogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching even when attachToParent is true; addView attaches afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.module_note_activity_catalog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNoteActivityCatalogListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step records id before searching. For example, if tvNoteName is absent, btnBack and
    // rclCatalog are already found and id is R.id.tvNoteName when the block is left.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rclCatalog;
      RecyclerView rclCatalog = ViewBindings.findChildViewById(rootView, id);
      if (rclCatalog == null) {
        break missingId;
      }

      id = R.id.tvNoteName;
      TextView tvNoteName = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteName == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // The root is cast directly in the constructor call; a top-level view of another type throws
      // ClassCastException.
      return new ModuleNoteActivityCatalogListBinding((ConstraintLayout) rootView, btnBack, rclCatalog, tvNoteName, tvSelectAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
