/*
 * Binds the text-formatting tool panel: twelve formatting and editing TextViews, two Flow helpers,
 * several labels and two divider views. All of them sit under a ConstraintLayout root. Callers use
 * an inflate overload, which creates the tree and hands it to bind. bind fetches twenty children
 * by id in a fixed order, takes the root itself as itemContainer, and passes all twenty-two views
 * to the private constructor. The first missing child aborts binding with an exception that names
 * its id, and no partly filled binding is ever returned.
 */
package com.sy.module_layer_note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.module_layer_note.R;

public final class ModuleNoteFragmentNoteTextToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBold;

  @NonNull
  public final TextView btnFont;

  @NonNull
  public final TextView btnFontSize;

  @NonNull
  public final TextView btnItalic;

  @NonNull
  public final TextView btnStrikeThru;

  @NonNull
  public final TextView btnTextAling;

  @NonNull
  public final TextView btnTextColor;

  @NonNull
  public final TextView btnTextCopy;

  @NonNull
  public final TextView btnTextCut;

  @NonNull
  public final TextView btnTextDelete;

  @NonNull
  public final TextView btnTextSegment;

  @NonNull
  public final TextView btnUnderline;

  /**
   * A Flow is a ConstraintLayout helper that arranges the views it references. Here it is bound
   * like any other child and must exist in the layout.
   */
  @NonNull
  public final Flow groupTextFontToolbar;

  @NonNull
  public final Flow groupTextToolbar;

  /**
   * This field is the same object as rootView, because the root carries this id and
   * findChildViewById cannot match the root itself.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEditContent;

  @NonNull
  public final TextView tvFontFormat;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  /**
   * All twenty-two arguments are positional, and most have the same TextView type. Reordering
   * parameters without also reordering the call in bind would still compile but would assign views
   * to the wrong fields.
   */
  private ModuleNoteFragmentNoteTextToolBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBold, @NonNull TextView btnFont, @NonNull TextView btnFontSize,
      @NonNull TextView btnItalic, @NonNull TextView btnStrikeThru, @NonNull TextView btnTextAling,
      @NonNull TextView btnTextColor, @NonNull TextView btnTextCopy, @NonNull TextView btnTextCut,
      @NonNull TextView btnTextDelete, @NonNull TextView btnTextSegment,
      @NonNull TextView btnUnderline, @NonNull Flow groupTextFontToolbar,
      @NonNull Flow groupTextToolbar, @NonNull ConstraintLayout itemContainer,
      @NonNull TextView tvCancel, @NonNull TextView tvEditContent, @NonNull TextView tvFontFormat,
      @NonNull TextView tvSave, @NonNull View viewLine, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.btnBold = btnBold;
    this.btnFont = btnFont;
    this.btnFontSize = btnFontSize;
    this.btnItalic = btnItalic;
    this.btnStrikeThru = btnStrikeThru;
    this.btnTextAling = btnTextAling;
    this.btnTextColor = btnTextColor;
    this.btnTextCopy = btnTextCopy;
    this.btnTextCut = btnTextCut;
    this.btnTextDelete = btnTextDelete;
    this.btnTextSegment = btnTextSegment;
    this.btnUnderline = btnUnderline;
    this.groupTextFontToolbar = groupTextFontToolbar;
    this.groupTextToolbar = groupTextToolbar;
    this.itemContainer = itemContainer;
    this.tvCancel = tvCancel;
    this.tvEditContent = tvEditContent;
    this.tvFontFormat = tvFontFormat;
    this.tvSave = tvSave;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNoteFragmentNoteTextToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNoteFragmentNoteTextToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and attached only through addView below. A null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.module_note_fragment_note_text_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNoteFragmentNoteTextToolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run top to bottom. If btnFont and tvSave are both absent, the break happens at
    // btnFont, so tvSave is never checked and the message names btnFont only.
    missingId: {
      id = R.id.btnBold;
      TextView btnBold = ViewBindings.findChildViewById(rootView, id);
      if (btnBold == null) {
        break missingId;
      }

      id = R.id.btnFont;
      TextView btnFont = ViewBindings.findChildViewById(rootView, id);
      if (btnFont == null) {
        break missingId;
      }

      id = R.id.btnFontSize;
      TextView btnFontSize = ViewBindings.findChildViewById(rootView, id);
      if (btnFontSize == null) {
        break missingId;
      }

      id = R.id.btnItalic;
      TextView btnItalic = ViewBindings.findChildViewById(rootView, id);
      if (btnItalic == null) {
        break missingId;
      }

      id = R.id.btnStrikeThru;
      TextView btnStrikeThru = ViewBindings.findChildViewById(rootView, id);
      if (btnStrikeThru == null) {
        break missingId;
      }

      id = R.id.btnTextAling;
      TextView btnTextAling = ViewBindings.findChildViewById(rootView, id);
      if (btnTextAling == null) {
        break missingId;
      }

      id = R.id.btnTextColor;
      TextView btnTextColor = ViewBindings.findChildViewById(rootView, id);
      if (btnTextColor == null) {
        break missingId;
      }

      id = R.id.btnTextCopy;
      TextView btnTextCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnTextCopy == null) {
        break missingId;
      }

      id = R.id.btnTextCut;
      TextView btnTextCut = ViewBindings.findChildViewById(rootView, id);
      if (btnTextCut == null) {
        break missingId;
      }

      id = R.id.btnTextDelete;
      TextView btnTextDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnTextDelete == null) {
        break missingId;
      }

      id = R.id.btnTextSegment;
      TextView btnTextSegment = ViewBindings.findChildViewById(rootView, id);
      if (btnTextSegment == null) {
        break missingId;
      }

      id = R.id.btnUnderline;
      TextView btnUnderline = ViewBindings.findChildViewById(rootView, id);
      if (btnUnderline == null) {
        break missingId;
      }

      // Flow helpers are looked up like ordinary children, so each one needs its id present in the
      // inflated layout.
      id = R.id.groupTextFontToolbar;
      Flow groupTextFontToolbar = ViewBindings.findChildViewById(rootView, id);
      if (groupTextFontToolbar == null) {
        break missingId;
      }

      id = R.id.groupTextToolbar;
      Flow groupTextToolbar = ViewBindings.findChildViewById(rootView, id);
      if (groupTextToolbar == null) {
        break missingId;
      }

      // The root's type is checked only at this point, after the fourteen lookups above have
      // succeeded. A wrong root type therefore throws ClassCastException here, not a missing-id
      // error.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvEditContent;
      TextView tvEditContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEditContent == null) {
        break missingId;
      }

      id = R.id.tvFontFormat;
      TextView tvFontFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvFontFormat == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // This is the last required child. Once it is found, every field in the constructor call has
      // a non-null value.
      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and again as itemContainer.
      return new ModuleNoteFragmentNoteTextToolBinding((ConstraintLayout) rootView, btnBold, btnFont,
          btnFontSize, btnItalic, btnStrikeThru, btnTextAling, btnTextColor, btnTextCopy, btnTextCut,
          btnTextDelete, btnTextSegment, btnUnderline, groupTextFontToolbar, groupTextToolbar,
          itemContainer, tvCancel, tvEditContent, tvFontFormat, tvSave, viewLine, viewLine1);
    }
    // A break leaves the id of the missing view in id, and getResourceName turns it into the
    // readable name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
