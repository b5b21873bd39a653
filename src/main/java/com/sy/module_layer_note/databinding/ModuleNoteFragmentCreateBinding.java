/*
 * Binds the module_note_fragment_create layout into final fields: two RecyclerViews, a ViewPager2,
 * an EditText, two TextViews, a divider View, a bottom container and an included toolbar wrapped
 * in its own binding. The inflate overloads build the view tree and call bind. bind looks up the
 * nine children in a fixed order and turns the include root into a ModuleNoteLayoutToolbarBinding.
 * It throws a NullPointerException naming the first absent id instead of returning a partial
 * object.
 */
package com.sy.module_layer_note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.sy.module_layer_note.R;

public final class ModuleNoteFragmentCreateBinding implements ViewBinding {
  /**
   * Root of the layout. Unlike bottomContainer, it is not looked up but cast from the view passed
   * to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final EditText edtNoteName;

  /**
   * Binding for the included toolbar layout, built from the view whose id is include.
   */
  @NonNull
  public final ModuleNoteLayoutToolbarBinding include;

  @NonNull
  public final RecyclerView rclNoteCover;

  @NonNull
  public final RecyclerView rclNotePaper;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCoverTitle;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager2 vpFunc;

  /**
   * Private; instances come only from bind, once all nine lookups have passed.
   */
  private ModuleNoteFragmentCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull EditText edtNoteName,
      @NonNull ModuleNoteLayoutToolbarBinding include, @NonNull RecyclerView rclNoteCover,
      @NonNull RecyclerView rclNotePaper, @NonNull TextView tvConfirm,
      @NonNull TextView tvCoverTitle, @NonNull View viewLine, @NonNull ViewPager2 vpFunc) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.edtNoteName = edtNoteName;
    this.include = include;
    this.rclNoteCover = rclNoteCover;
    this.rclNotePaper = rclNotePaper;
    this.tvConfirm = tvConfirm;
    this.tvCoverTitle = tvCoverTitle;
    this.viewLine = viewLine;
    this.vpFunc = vpFunc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without parent-made LayoutParams.
   */
  @NonNull
  public static ModuleNoteFragmentCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attach as false so the inflater returns the new root for bind; attachToParent true adds
   * it by hand and so needs a non-null parent.
   */
  @NonNull
  public static ModuleNoteFragmentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_note_fragment_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, but that cast happens only at construction, after all
   * nine lookups, so a missing child is reported before a wrong root type.
   */
  @NonNull
  public static ModuleNoteFragmentCreateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomContainer;
      // findChildViewById is generic, so assigning to ConstraintLayout casts the found view. A
      // view with this id but of another type throws ClassCastException rather than breaking.
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.edtNoteName;
      EditText edtNoteName = ViewBindings.findChildViewById(rootView, id);
      if (edtNoteName == null) {
        break missingId;
      }

      id = R.id.include;
      // The include root is fetched as a plain View; typed access to its contents comes from the
      // nested bind below.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ModuleNoteLayoutToolbarBinding binding_include = ModuleNoteLayoutToolbarBinding.bind(include);

      id = R.id.rclNoteCover;
      RecyclerView rclNoteCover = ViewBindings.findChildViewById(rootView, id);
      if (rclNoteCover == null) {
        break missingId;
      }

      id = R.id.rclNotePaper;
      RecyclerView rclNotePaper = ViewBindings.findChildViewById(rootView, id);
      if (rclNotePaper == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvCoverTitle;
      TextView tvCoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.vpFunc;
      ViewPager2 vpFunc = ViewBindings.findChildViewById(rootView, id);
      if (vpFunc == null) {
        break missingId;
      }

      // rootView is cast here for the private root; bottomContainer is a separate child, not the
      // root.
      return new ModuleNoteFragmentCreateBinding((ConstraintLayout) rootView, bottomContainer,
          edtNoteName, binding_include, rclNoteCover, rclNotePaper, tvConfirm, tvCoverTitle,
          viewLine, vpFunc);
    }
    // Reached only through a break; a missing vpFunc, for example, gives a message ending in
    // :id/vpFunc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
