/*
 * Binds the views of the layout activty_pdf_edit_layout to typed final fields, so callers reach
 * each view without repeated lookups. A caller either uses inflate, which creates the view tree
 * from that layout and hands it to bind, or calls bind directly on a tree it already has. bind
 * looks up twenty-two child views by id in a fixed order and builds the object only when every one
 * is found. The first id not found ends the search with a NullPointerException naming that id.
 * getRoot returns the root ConstraintLayout, the top of the tree that all fields point into.
 */
package com.zenvatro.modulepdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvatro.lib_pdf_editor.widget.PdfView;
import com.zenvatro.lib_pdf_editor.widget.ZoomLayout;
import com.zenvatro.modulepdf.R;
import com.dorvevo.common.widget.MyActionBar;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Instances exist only through bind, since the constructor is private; a binding holds references
 * to views and does not create or detach them itself.
 */
public final class ActivtyPdfEditLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout addTextContainer;

  @NonNull
  public final TextView btnGriffy;

  @NonNull
  public final TextView btnInputText;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final ConstraintLayout clPenView;

  @NonNull
  public final ConstraintLayout clXiangPiView;

  /**
   * A ConstraintLayout Group is a helper that is not drawn itself; setting its visibility applies
   * to each view it references in the layout.
   */
  @NonNull
  public final Group groupPaintColor;

  @NonNull
  public final ImageView ivCheXiao;

  @NonNull
  public final ImageView ivChongZuo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPenIcon;

  @NonNull
  public final ImageView ivXiangPi;

  @NonNull
  public final MyActionBar myActionBar;

  @NonNull
  public final RecyclerView rvColorView;

  @NonNull
  public final PdfView rvPdfView;

  @NonNull
  public final IndicatorSeekBar sizeSeekBar;

  @NonNull
  public final TextView tvPaintColor;

  @NonNull
  public final TextView tvPen;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvXiangPi;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final ZoomLayout zoomLayout;

  /**
   * Stores each view as given; bind is the sole caller and passes only lookups that returned
   * non-null, which is what the NonNull annotations on the fields rely on.
   */
  private ActivtyPdfEditLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout addTextContainer, @NonNull TextView btnGriffy,
      @NonNull TextView btnInputText, @NonNull ConstraintLayout clBottomBar,
      @NonNull ConstraintLayout clPenView, @NonNull ConstraintLayout clXiangPiView,
      @NonNull Group groupPaintColor, @NonNull ImageView ivCheXiao, @NonNull ImageView ivChongZuo,
      @NonNull ImageView ivClose, @NonNull ImageView ivPenIcon, @NonNull ImageView ivXiangPi,
      @NonNull MyActionBar myActionBar, @NonNull RecyclerView rvColorView,
      @NonNull PdfView rvPdfView, @NonNull IndicatorSeekBar sizeSeekBar,
      @NonNull TextView tvPaintColor, @NonNull TextView tvPen, @NonNull TextView tvSave,
      @NonNull TextView tvXiangPi, @NonNull View viewLine, @NonNull ZoomLayout zoomLayout) {
    this.rootView = rootView;
    this.addTextContainer = addTextContainer;
    this.btnGriffy = btnGriffy;
    this.btnInputText = btnInputText;
    this.clBottomBar = clBottomBar;
    this.clPenView = clPenView;
    this.clXiangPiView = clXiangPiView;
    this.groupPaintColor = groupPaintColor;
    this.ivCheXiao = ivCheXiao;
    this.ivChongZuo = ivChongZuo;
    this.ivClose = ivClose;
    this.ivPenIcon = ivPenIcon;
    this.ivXiangPi = ivXiangPi;
    this.myActionBar = myActionBar;
    this.rvColorView = rvColorView;
    this.rvPdfView = rvPdfView;
    this.sizeSeekBar = sizeSeekBar;
    this.tvPaintColor = tvPaintColor;
    this.tvPen = tvPen;
    this.tvSave = tvSave;
    this.tvXiangPi = tvXiangPi;
    this.viewLine = viewLine;
    this.zoomLayout = zoomLayout;
  }

  /**
   * Returns the root passed to bind; for a binding made by inflate this is the freshly inflated
   * layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so layout params on the root element of the XML are
   * not resolved against any parent until the caller adds the root somewhere.
   */
  @NonNull
  public static ActivtyPdfEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build fitting layout params for the root, even
   * though attaching is left to the explicit addView below.
   */
  @NonNull
  public static ActivtyPdfEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root itself rather than
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activty_pdf_edit_layout, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a missing id still throws after the root has already
      // been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivtyPdfEditLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was not found.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the single shared
    // throw below.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure; with btnGriffy and tvSave
      // both absent, the message names btnGriffy and tvSave is never searched.
      id = R.id.addTextContainer;
      RelativeLayout addTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (addTextContainer == null) {
        break missingId;
      }

      id = R.id.btnGriffy;
      TextView btnGriffy = ViewBindings.findChildViewById(rootView, id);
      if (btnGriffy == null) {
        break missingId;
      }

      id = R.id.btnInputText;
      TextView btnInputText = ViewBindings.findChildViewById(rootView, id);
      if (btnInputText == null) {
        break missingId;
      }

      id = R.id.clBottomBar;
      ConstraintLayout clBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.clPenView;
      ConstraintLayout clPenView = ViewBindings.findChildViewById(rootView, id);
      if (clPenView == null) {
        break missingId;
      }

      id = R.id.clXiangPiView;
      ConstraintLayout clXiangPiView = ViewBindings.findChildViewById(rootView, id);
      if (clXiangPiView == null) {
        break missingId;
      }

      id = R.id.groupPaintColor;
      // Found like the other views, so the Group must carry this id somewhere below the root.
      Group groupPaintColor = ViewBindings.findChildViewById(rootView, id);
      if (groupPaintColor == null) {
        break missingId;
      }

      id = R.id.ivCheXiao;
      ImageView ivCheXiao = ViewBindings.findChildViewById(rootView, id);
      if (ivCheXiao == null) {
        break missingId;
      }

      id = R.id.ivChongZuo;
      ImageView ivChongZuo = ViewBindings.findChildViewById(rootView, id);
      if (ivChongZuo == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPenIcon;
      ImageView ivPenIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPenIcon == null) {
        break missingId;
      }

      id = R.id.ivXiangPi;
      ImageView ivXiangPi = ViewBindings.findChildViewById(rootView, id);
      if (ivXiangPi == null) {
        break missingId;
      }

      id = R.id.myActionBar;
      MyActionBar myActionBar = ViewBindings.findChildViewById(rootView, id);
      if (myActionBar == null) {
        break missingId;
      }

      id = R.id.rvColorView;
      RecyclerView rvColorView = ViewBindings.findChildViewById(rootView, id);
      if (rvColorView == null) {
        break missingId;
      }

      id = R.id.rvPdfView;
      // The result type of findChildViewById is inferred from the variable, so a view of another
      // class under this id fails with ClassCastException rather than the missing-id error.
      PdfView rvPdfView = ViewBindings.findChildViewById(rootView, id);
      if (rvPdfView == null) {
        break missingId;
      }

      id = R.id.sizeSeekBar;
      IndicatorSeekBar sizeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (sizeSeekBar == null) {
        break missingId;
      }

      id = R.id.tvPaintColor;
      TextView tvPaintColor = ViewBindings.findChildViewById(rootView, id);
      if (tvPaintColor == null) {
        break missingId;
      }

      id = R.id.tvPen;
      TextView tvPen = ViewBindings.findChildViewById(rootView, id);
      if (tvPen == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvXiangPi;
      TextView tvXiangPi = ViewBindings.findChildViewById(rootView, id);
      if (tvXiangPi == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.zoomLayout;
      ZoomLayout zoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null; the cast requires the root
      // itself to be a ConstraintLayout, else ClassCastException.
      return new ActivtyPdfEditLayoutBinding((ConstraintLayout) rootView, addTextContainer,
          btnGriffy, btnInputText, clBottomBar, clPenView, clXiangPiView, groupPaintColor,
          ivCheXiao, ivChongZuo, ivClose, ivPenIcon, ivXiangPi, myActionBar, rvColorView, rvPdfView,
          sizeSeekBar, tvPaintColor, tvPen, tvSave, tvXiangPi, viewLine, zoomLayout);
    }
    // getResourceName gives the full name of the id in the form package:type/entry, so the message
    // is readable without the number; it throws Resources.NotFoundException for an id these
    // resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so that callers never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
