/*
 * Binds the item_pdf_view_layout layout: its root FrameLayout, also exposed as itemContainer, and
 * the required PdfItemView child. Both inflate overloads end in bind, which looks up the child and
 * throws when it is missing.
 */
package com.zenvatro.lib_pdf_editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvatro.lib_pdf_editor.R;
import com.zenvatro.lib_pdf_editor.widget.PdfItemView;

public final class ItemPdfViewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout itemContainer;

  @NonNull
  public final PdfItemView ivPdfItemView;

  private ItemPdfViewLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemContainer, @NonNull PdfItemView ivPdfItemView) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.ivPdfItemView = ivPdfItemView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_pdf_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of the labeled block skips the return and reaches the throw with id still
    // holding the view that was not found.
    missingId: {
      id = R.id.ivPdfItemView;
      PdfItemView ivPdfItemView = ViewBindings.findChildViewById(rootView, id);
      if (ivPdfItemView == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout or this cast fails.
      FrameLayout itemContainer = (FrameLayout) rootView;

      return new ItemPdfViewLayoutBinding((FrameLayout) rootView, itemContainer, ivPdfItemView);
    }
    // The message names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
