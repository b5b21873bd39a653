/*
 * Binds the pop_size_view layout, exposing its RelativeLayout root, a LinearLayout idPopLayout, a
 * RelativeLayout named view and a ZjzDetailView from this module. inflate builds the tree and
 * hands it to bind, which resolves the three children by ID in order and returns a holder only
 * when all are present. Otherwise it throws with the resource name of the first ID whose lookup
 * returned null.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvirix.module_zjz.R;
import com.alvirix.module_zjz.view.ZjzDetailView;

public final class PopSizeViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout idPopLayout;

    /**
     * A child RelativeLayout with the ID view, separate from the root RelativeLayout that getRoot
     * returns.
     */
    @NonNull
    public final RelativeLayout view;

    @NonNull
    public final ZjzDetailView zjzDetailView;

    private PopSizeViewBinding(@NonNull RelativeLayout rootView,
                               @NonNull LinearLayout idPopLayout, @NonNull RelativeLayout view,
                               @NonNull ZjzDetailView zjzDetailView) {
        this.rootView = rootView;
        this.idPopLayout = idPopLayout;
        this.view = view;
        this.zjzDetailView = zjzDetailView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopSizeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopSizeViewBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; the flag below decides whether it is added to parent, which
        // must then be non-null.
        View root = inflater.inflate(R.layout.pop_size_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopSizeViewBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        missingId: {
            id = R.id.id_pop_layout;
            LinearLayout idPopLayout = ViewBindings.findChildViewById(rootView, id);
            if (idPopLayout == null) {
                break missingId;
            }

            id = R.id.view;
            RelativeLayout view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.zjz_detail_view;
            // The child with this ID must be a ZjzDetailView or a subclass; any other class fails
            // the assignment with a ClassCastException instead of reaching the break.
            ZjzDetailView zjzDetailView = ViewBindings.findChildViewById(rootView, id);
            if (zjzDetailView == null) {
                break missingId;
            }

            return new PopSizeViewBinding((RelativeLayout) rootView, idPopLayout, view, zjzDetailView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
