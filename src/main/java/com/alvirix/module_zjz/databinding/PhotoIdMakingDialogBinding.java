/*
 * Binds the photo_id_making_dialog layout, exposing a ConstraintLayout root, an ImageView ivLoding
 * and a TextView tvTip. inflate creates the tree and passes it to bind, which looks up both
 * children by ID and builds the holder only when both exist, otherwise throwing with the name of
 * the first missing ID.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvirix.module_zjz.R;

public final class PhotoIdMakingDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLoding;

    @NonNull
    public final TextView tvTip;

    private PhotoIdMakingDialogBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ImageView ivLoding, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.ivLoding = ivLoding;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoIdMakingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoIdMakingDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the flag below rather than to the inflater, so parent, if given,
        // only supplies layout params until addView runs; a null parent with attachToParent true
        // is not allowed.
        View root = inflater.inflate(R.layout.photo_id_making_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoIdMakingDialogBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // iv_loding is tried before tv_tip, so when both are absent the exception names iv_loding.
        missingId: {
            id = R.id.iv_loding;
            ImageView ivLoding = ViewBindings.findChildViewById(rootView, id);
            if (ivLoding == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // Only reached when both lookups succeeded; the root must be a ConstraintLayout for
            // the cast.
            return new PhotoIdMakingDialogBinding((ConstraintLayout) rootView, ivLoding, tvTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
