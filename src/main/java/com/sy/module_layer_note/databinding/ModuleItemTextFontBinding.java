/*
 * Typed holder for the module_item_text_font layout, whose one required child is the fontList
 * RecyclerView. The ConstraintLayout root is exposed both through getRoot and as container.
 */
package com.sy.module_layer_note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ModuleItemTextFontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as the root, obtained by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView fontList;

  private ModuleItemTextFontBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull RecyclerView fontList) {
    this.rootView = rootView;
    this.container = container;
    this.fontList = fontList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemTextFontBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes declared on the root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemTextFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the later addView; inflation itself never attaches, and a true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.module_item_text_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemTextFontBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.fontList;
      // A missing fontList leaves the block with id still set to R.id.fontList, which the
      // exception below turns into its resource name.
      RecyclerView fontList = ViewBindings.findChildViewById(rootView, id);
      if (fontList == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ModuleItemTextFontBinding((ConstraintLayout) rootView, container, fontList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
