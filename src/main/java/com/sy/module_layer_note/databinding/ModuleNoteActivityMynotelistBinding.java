/*
 * Binds the note-list screen layout, whose root view is itself a FragmentContainerView. The
 * binding therefore needs no child lookups: bind casts the given view once and exposes it under
 * two names.
 */
package com.sy.module_layer_note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.sy.module_layer_note.R;

public final class ModuleNoteActivityMynotelistBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ModuleNoteActivityMynotelistBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNoteActivityMynotelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNoteActivityMynotelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_note_activity_mynotelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNoteActivityMynotelistBinding bind(@NonNull View rootView) {
    // Without this check a null root would be stored silently, because casting null does not fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container and the root are the same object; a root of any other type fails here with
    // ClassCastException.
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

    return new ModuleNoteActivityMynotelistBinding((FragmentContainerView) rootView,
        fragmentContainer);
  }
}
