/*
 * Inflates or wraps the item_zjz_detail layout and exposes its root ConstraintLayout and two
 * TextViews as typed fields. Both inflate overloads lead into bind, which looks up each child by
 * ID and builds the holder only when every view is present; otherwise it throws with the resource
 * name of the first absent ID. Callers then read the fields directly instead of searching the view
 * tree again.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvirix.module_zjz.R;

public final class ItemZjzDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView itemZjzDetailSize;

    @NonNull
    public final TextView itemZjzDetailSubject;

    private ItemZjzDetailBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull TextView itemZjzDetailSize, @NonNull TextView itemZjzDetailSubject) {
        this.rootView = rootView;
        this.itemZjzDetailSize = itemZjzDetailSize;
        this.itemZjzDetailSubject = itemZjzDetailSubject;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemZjzDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemZjzDetailBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false, so parent only supplies layout parameters and the
        // view is added below by hand; parent must therefore be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_zjz_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemZjzDetailBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the ID just
        // tried, so the error path after the block names exactly that view.
        missingId: {
            id = R.id.item_zjz_detail_size;
            TextView itemZjzDetailSize = ViewBindings.findChildViewById(rootView, id);
            if (itemZjzDetailSize == null) {
                break missingId;
            }

            id = R.id.item_zjz_detail_subject;
            TextView itemZjzDetailSubject = ViewBindings.findChildViewById(rootView, id);
            if (itemZjzDetailSubject == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type fails
            // here with a ClassCastException.
            return new ItemZjzDetailBinding((ConstraintLayout) rootView, itemZjzDetailSize,
                    itemZjzDetailSubject);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
