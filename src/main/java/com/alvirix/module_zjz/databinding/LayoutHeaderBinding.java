/*
 * Binds the layout_header layout: a ConstraintLayout root holding a back ImageView and two
 * TextViews, named as a button and a title. inflate builds the tree and delegates to bind, which
 * looks up the three children by ID in a fixed order and returns a holder only when all are found,
 * otherwise throwing with the name of the first missing ID. The fields are final, so a binding
 * always refers to the view tree it was created from.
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

public final class LayoutHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView headerIvBack;

    @NonNull
    public final TextView headerTvBtn;

    @NonNull
    public final TextView headerTvTitle;

    private LayoutHeaderBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ImageView headerIvBack, @NonNull TextView headerTvBtn,
                                @NonNull TextView headerTvTitle) {
        this.rootView = rootView;
        this.headerIvBack = headerIvBack;
        this.headerTvBtn = headerTvBtn;
        this.headerTvTitle = headerTvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so attachment is controlled by the flag below;
        // parent still supplies layout params and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHeaderBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // Lookup order is back, button, title; when several views are missing, only the earliest
        // in this order appears in the exception, because id is overwritten just before each
        // lookup.
        missingId: {
            id = R.id.header_iv_back;
            ImageView headerIvBack = ViewBindings.findChildViewById(rootView, id);
            if (headerIvBack == null) {
                break missingId;
            }

            id = R.id.header_tv_btn;
            TextView headerTvBtn = ViewBindings.findChildViewById(rootView, id);
            if (headerTvBtn == null) {
                break missingId;
            }

            id = R.id.header_tv_title;
            TextView headerTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTvTitle == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; a root that is not a ConstraintLayout
            // fails on the cast.
            return new LayoutHeaderBinding((ConstraintLayout) rootView, headerIvBack, headerTvBtn,
                    headerTvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
