/*
 * Binds the photo_id_load_dialog layout, a ConstraintLayout root with one ImageView exposed as
 * ivLoding. inflate builds the tree and delegates to bind, which finds the image by ID and returns
 * the holder, or throws naming iv_loding if it is absent.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvirix.module_zjz.R;

public final class PhotoIdLoadDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLoding;

    private PhotoIdLoadDialogBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ImageView ivLoding) {
        this.rootView = rootView;
        this.ivLoding = ivLoding;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoIdLoadDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoIdLoadDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached; when attachToParent is true it is added to parent
        // afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.photo_id_load_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoIdLoadDialogBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        missingId: {
            id = R.id.iv_loding;
            ImageView ivLoding = ViewBindings.findChildViewById(rootView, id);
            if (ivLoding == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root, whether it came from inflate or from a
            // caller of bind.
            return new PhotoIdLoadDialogBinding((ConstraintLayout) rootView, ivLoding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
