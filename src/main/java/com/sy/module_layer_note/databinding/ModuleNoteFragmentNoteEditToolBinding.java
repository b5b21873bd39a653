/*
 * Binds the page-editing tool panel, a ConstraintLayout holding a ComposeView menu, four TextViews
 * and a divider view, to final fields. The inflate overloads create the tree and call bind. bind
 * looks up six children in a fixed order and stops at the first one that is absent, throwing with
 * that view's resource name. The root itself is exposed twice, as getRoot() and as itemContainer.
 */
package com.sy.module_layer_note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.module_layer_note.R;

public final class ModuleNoteFragmentNoteEditToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is the same object as rootView, because the root view itself carries this id in the
   * layout.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  /**
   * This is a ComposeView, so its visible content comes from Compose and not from child views in
   * the layout. The binding only locates it.
   */
  @NonNull
  public final ComposeView toolMenuList;

  @NonNull
  public final TextView tvAddPage;

  @NonNull
  public final TextView tvDelPage;

  @NonNull
  public final TextView tvPageNum;

  @NonNull
  public final TextView tvViewCatalog;

  @NonNull
  public final View viewLine;

  private ModuleNoteFragmentNoteEditToolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemContainer, @NonNull ComposeView toolMenuList,
      @NonNull TextView tvAddPage, @NonNull TextView tvDelPage, @NonNull TextView tvPageNum,
      @NonNull TextView tvViewCatalog, @NonNull View viewLine) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.toolMenuList = toolMenuList;
    this.tvAddPage = tvAddPage;
    this.tvDelPage = tvDelPage;
    this.tvPageNum = tvPageNum;
    this.tvViewCatalog = tvViewCatalog;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNoteFragmentNoteEditToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNoteFragmentNoteEditToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand when requested, which keeps the inflate
    // contract the same as in the other bindings. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.module_note_fragment_note_edit_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNoteFragmentNoteEditToolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The six lookups run in declaration order. If both tvAddPage and viewLine are missing, only
    // tvAddPage is reported, because the first null breaks out.
    missingId: {
      // findChildViewById searches only below rootView, never rootView itself, so the root's own
      // id is taken by casting. A root that is not a ConstraintLayout throws ClassCastException
      // before any lookup.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.toolMenuList;
      ComposeView toolMenuList = ViewBindings.findChildViewById(rootView, id);
      if (toolMenuList == null) {
        break missingId;
      }

      id = R.id.tvAddPage;
      TextView tvAddPage = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPage == null) {
        break missingId;
      }

      id = R.id.tvDelPage;
      TextView tvDelPage = ViewBindings.findChildViewById(rootView, id);
      if (tvDelPage == null) {
        break missingId;
      }

      id = R.id.tvPageNum;
      TextView tvPageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNum == null) {
        break missingId;
      }

      id = R.id.tvViewCatalog;
      TextView tvViewCatalog = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCatalog == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView and itemContainer refer to the same view, so changing one changes what the other
      // shows.
      return new ModuleNoteFragmentNoteEditToolBinding((ConstraintLayout) rootView, itemContainer,
          toolMenuList, tvAddPage, tvDelPage, tvPageNum, tvViewCatalog, viewLine);
    }
    // The id here is whichever id was assigned last before the break, which is the missing view's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
