/*
 * Binds the views of the note-edit screen layout to typed fields, so callers reach them without
 * doing their own lookups. Both inflate overloads parse the layout and pass the result to bind.
 * bind finds every required child by id in a fixed order, wraps the six included bottom sections
 * in their own binding objects, and passes everything to the private constructor. The resulting
 * object holds only final references and no other state, so an instance stays tied to the view
 * tree it was built from. If any required view is absent, bind stops at that view and throws
 * instead of returning a partial binding.
 */
package com.sy.module_layer_note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.sy.module_layer_note.R;
import com.sy.module_layer_note.widget.ZoomLayout;

public final class ModuleNoteActivityEditBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns. bind obtains it by casting the view it was
   * given, so that view must be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCloud;

  @NonNull
  public final ImageView btnExport;

  @NonNull
  public final ImageView btnFanye;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final TextView closeNooseView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Included sections are held as their own bindings rather than as bare views, so their inner
   * views are reached through one more field, for example includeBottomAddPage.tvSave.
   */
  @NonNull
  public final ModuleNoteBottomAddPageBinding includeBottomAddPage;

  @NonNull
  public final ModuleNoteBottomNooseConfigBinding includeBottomNooseConfig;

  @NonNull
  public final ModuleNoteBottomPenConfigBinding includeBottomPenConfig;

  @NonNull
  public final ModuleNoteBottomShapeConfigBinding includeBottomShapeConfig;

  @NonNull
  public final ModuleNoteBottomStickerConfigBinding includeBottomStickerConfig;

  @NonNull
  public final ModuleNoteBottomTextConfigBinding includeBottomTextConfig;

  @NonNull
  public final FrameLayout nooseContainer;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvFanyeTip;

  @NonNull
  public final TextView tvNoteName;

  @NonNull
  public final TextView tvPreOrEdit;

  @NonNull
  public final ViewPager2 vpNotePageList;

  @NonNull
  public final ZoomLayout zoomLayout;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * when it is stored.
   */
  private ModuleNoteActivityEditBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnCloud, @NonNull ImageView btnExport, @NonNull ImageView btnFanye,
      @NonNull ImageView btnShare, @NonNull TextView closeNooseView,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull ModuleNoteBottomAddPageBinding includeBottomAddPage,
      @NonNull ModuleNoteBottomNooseConfigBinding includeBottomNooseConfig,
      @NonNull ModuleNoteBottomPenConfigBinding includeBottomPenConfig,
      @NonNull ModuleNoteBottomShapeConfigBinding includeBottomShapeConfig,
      @NonNull ModuleNoteBottomStickerConfigBinding includeBottomStickerConfig,
      @NonNull ModuleNoteBottomTextConfigBinding includeBottomTextConfig,
      @NonNull FrameLayout nooseContainer, @NonNull ConstraintLayout toolbar,
      @NonNull TextView tvFanyeTip, @NonNull TextView tvNoteName, @NonNull TextView tvPreOrEdit,
      @NonNull ViewPager2 vpNotePageList, @NonNull ZoomLayout zoomLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCloud = btnCloud;
    this.btnExport = btnExport;
    this.btnFanye = btnFanye;
    this.btnShare = btnShare;
    this.closeNooseView = closeNooseView;
    this.fragmentContainer = fragmentContainer;
    this.includeBottomAddPage = includeBottomAddPage;
    this.includeBottomNooseConfig = includeBottomNooseConfig;
    this.includeBottomPenConfig = includeBottomPenConfig;
    this.includeBottomShapeConfig = includeBottomShapeConfig;
    this.includeBottomStickerConfig = includeBottomStickerConfig;
    this.includeBottomTextConfig = includeBottomTextConfig;
    this.nooseContainer = nooseContainer;
    this.toolbar = toolbar;
    this.tvFanyeTip = tvFanyeTip;
    this.tvNoteName = tvNoteName;
    this.tvPreOrEdit = tvPreOrEdit;
    this.vpNotePageList = vpNotePageList;
    this.zoomLayout = zoomLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNoteActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must place it in a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNoteActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attach is false,
    // so the inflater never adds the view itself and the single addView below is the only attach,
    // which keeps the root from being added twice. When attachToParent is true the parent must be
    // non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.module_note_activity_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by id. The labelled block exits at the first null,
   * leaving id set to that view's id for the error at the end. Lookups run in declaration order,
   * so if both btnCloud and tvNoteName are absent, the error names btnCloud and tvNoteName is
   * never searched.
   */
  @NonNull
  public static ModuleNoteActivityEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCloud;
      ImageView btnCloud = ViewBindings.findChildViewById(rootView, id);
      if (btnCloud == null) {
        break missingId;
      }

      id = R.id.btnExport;
      ImageView btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btnFanye;
      ImageView btnFanye = ViewBindings.findChildViewById(rootView, id);
      if (btnFanye == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.closeNooseView;
      TextView closeNooseView = ViewBindings.findChildViewById(rootView, id);
      if (closeNooseView == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.includeBottomAddPage;
      View includeBottomAddPage = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomAddPage == null) {
        break missingId;
      }
      // The section is bound as a nested binding as soon as its view is found. That nested bind
      // casts the found view to ConstraintLayout and looks up the section's own children, so it
      // can throw its own exception before the outer lookups that follow are reached.
      ModuleNoteBottomAddPageBinding binding_includeBottomAddPage = ModuleNoteBottomAddPageBinding.bind(includeBottomAddPage);

      id = R.id.includeBottomNooseConfig;
      View includeBottomNooseConfig = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomNooseConfig == null) {
        break missingId;
      }
      // Same pattern as the add-page section: the nested bind requires a ConstraintLayout and
      // checks the section's inner views, so a fault inside this section surfaces here, ahead of
      // includeBottomPenConfig and the rest.
      ModuleNoteBottomNooseConfigBinding binding_includeBottomNooseConfig = ModuleNoteBottomNooseConfigBinding.bind(includeBottomNooseConfig);

      id = R.id.includeBottomPenConfig;
      View includeBottomPenConfig = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomPenConfig == null) {
        break missingId;
      }
      ModuleNoteBottomPenConfigBinding binding_includeBottomPenConfig = ModuleNoteBottomPenConfigBinding.bind(includeBottomPenConfig);

      id = R.id.includeBottomShapeConfig;
      View includeBottomShapeConfig = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomShapeConfig == null) {
        break missingId;
      }
      ModuleNoteBottomShapeConfigBinding binding_includeBottomShapeConfig = ModuleNoteBottomShapeConfigBinding.bind(includeBottomShapeConfig);

      id = R.id.includeBottomStickerConfig;
      View includeBottomStickerConfig = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomStickerConfig == null) {
        break missingId;
      }
      ModuleNoteBottomStickerConfigBinding binding_includeBottomStickerConfig = ModuleNoteBottomStickerConfigBinding.bind(includeBottomStickerConfig);

      id = R.id.includeBottomTextConfig;
      View includeBottomTextConfig = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomTextConfig == null) {
        break missingId;
      }
      ModuleNoteBottomTextConfigBinding binding_includeBottomTextConfig = ModuleNoteBottomTextConfigBinding.bind(includeBottomTextConfig);

      id = R.id.nooseContainer;
      FrameLayout nooseContainer = ViewBindings.findChildViewById(rootView, id);
      if (nooseContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvFanyeTip;
      TextView tvFanyeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFanyeTip == null) {
        break missingId;
      }

      id = R.id.tvNoteName;
      TextView tvNoteName = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteName == null) {
        break missingId;
      }

      id = R.id.tvPreOrEdit;
      TextView tvPreOrEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvPreOrEdit == null) {
        break missingId;
      }

      id = R.id.vpNotePageList;
      ViewPager2 vpNotePageList = ViewBindings.findChildViewById(rootView, id);
      if (vpNotePageList == null) {
        break missingId;
      }

      id = R.id.zoomLayout;
      ZoomLayout zoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomLayout == null) {
        break missingId;
      }

      // Reached only when every lookup and nested bind has succeeded. A root that is not a
      // CoordinatorLayout fails here with ClassCastException, not with the missing-view error.
      return new ModuleNoteActivityEditBinding((CoordinatorLayout) rootView, btnBack, btnCloud,
          btnExport, btnFanye, btnShare, closeNooseView, fragmentContainer,
          binding_includeBottomAddPage, binding_includeBottomNooseConfig, binding_includeBottomPenConfig,
          binding_includeBottomShapeConfig, binding_includeBottomStickerConfig,
          binding_includeBottomTextConfig, nooseContainer, toolbar, tvFanyeTip, tvNoteName,
          tvPreOrEdit, vpNotePageList, zoomLayout);
    }
    // Reached only through a break, so id still holds the id of the first absent view.
    // getResourceName turns that number into its package:type/name form, so the message shows a
    // readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
