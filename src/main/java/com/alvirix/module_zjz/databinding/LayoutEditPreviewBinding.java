/*
 * Wraps the layout_edit_preview layout, whose RelativeLayout root holds a single ImageView exposed
 * as previewImg. Both inflate overloads end in bind, which resolves that one child by ID and
 * either builds the holder or throws with the child's resource name.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvirix.module_zjz.R;

public final class LayoutEditPreviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView previewImg;

    private LayoutEditPreviewBinding(@NonNull RelativeLayout rootView,
                                     @NonNull ImageView previewImg) {
        this.rootView = rootView;
        this.previewImg = previewImg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEditPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates without a parent, so the root gets no layout params from
        // a container and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEditPreviewBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_edit_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEditPreviewBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // With only one lookup, the ID reported on failure is always preview_img.
        missingId: {
            id = R.id.preview_img;
            ImageView previewImg = ViewBindings.findChildViewById(rootView, id);
            if (previewImg == null) {
                break missingId;
            }

            return new LayoutEditPreviewBinding((RelativeLayout) rootView, previewImg);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the exception
        // message; this line is reached only after a break out of the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
