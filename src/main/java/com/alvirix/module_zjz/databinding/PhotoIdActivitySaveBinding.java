/*
 * Binds the photo_id_activity_save layout, exposing its LinearLayout root and ten children: three
 * ImageViews, a ConstraintLayout named top and six TextViews. Both inflate overloads build the
 * tree and hand it to bind, which resolves each child by ID in a fixed order and constructs the
 * holder only after all ten are found. A missing child stops the lookups at once, and the method
 * throws with that child's resource name.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvirix.module_zjz.R;

public final class PhotoIdActivitySaveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPaiBan;

    @NonNull
    public final ImageView ivSample;

    @NonNull
    public final ConstraintLayout top;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tvNoPaiBan;

    @NonNull
    public final TextView tvPaiban;

    @NonNull
    public final TextView tvPhysicalSize;

    @NonNull
    public final TextView tvPxSize;

    @NonNull
    public final TextView tvSizeName;

    /**
     * Private, so the only way to get an instance is through bind, which ensures every argument
     * was found in the same view tree.
     */
    private PhotoIdActivitySaveBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
                                       @NonNull ImageView ivPaiBan, @NonNull ImageView ivSample,
                                       @NonNull ConstraintLayout top, @NonNull TextView tv, @NonNull TextView tvNoPaiBan,
                                       @NonNull TextView tvPaiban, @NonNull TextView tvPhysicalSize,
                                       @NonNull TextView tvPxSize, @NonNull TextView tvSizeName) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivPaiBan = ivPaiBan;
        this.ivSample = ivSample;
        this.top = top;
        this.tv = tv;
        this.tvNoPaiBan = tvNoPaiBan;
        this.tvPaiban = tvPaiban;
        this.tvPhysicalSize = tvPhysicalSize;
        this.tvPxSize = tvPxSize;
        this.tvSizeName = tvSizeName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoIdActivitySaveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoIdActivitySaveBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; the view is inflated detached and added
        // below when requested, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.photo_id_activity_save, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoIdActivitySaveBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // Ten lookups run in field order, and id is reassigned before each one, so after a break
        // it holds the first ID not found. For example, if both tv and tv_size_name are absent, tv
        // is reported because its lookup comes earlier.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_pai_ban;
            ImageView ivPaiBan = ViewBindings.findChildViewById(rootView, id);
            if (ivPaiBan == null) {
                break missingId;
            }

            id = R.id.iv_sample;
            ImageView ivSample = ViewBindings.findChildViewById(rootView, id);
            if (ivSample == null) {
                break missingId;
            }

            // top is typed as ConstraintLayout; if the view with this ID has another class, the
            // assignment fails with a ClassCastException rather than a break.
            id = R.id.top;
            ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            id = R.id.tv_no_pai_ban;
            TextView tvNoPaiBan = ViewBindings.findChildViewById(rootView, id);
            if (tvNoPaiBan == null) {
                break missingId;
            }

            id = R.id.tv_paiban;
            TextView tvPaiban = ViewBindings.findChildViewById(rootView, id);
            if (tvPaiban == null) {
                break missingId;
            }

            id = R.id.tv_physical_size;
            TextView tvPhysicalSize = ViewBindings.findChildViewById(rootView, id);
            if (tvPhysicalSize == null) {
                break missingId;
            }

            id = R.id.tv_px_size;
            TextView tvPxSize = ViewBindings.findChildViewById(rootView, id);
            if (tvPxSize == null) {
                break missingId;
            }

            id = R.id.tv_size_name;
            TextView tvSizeName = ViewBindings.findChildViewById(rootView, id);
            if (tvSizeName == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null; the cast needs the root to be a
            // LinearLayout.
            return new PhotoIdActivitySaveBinding((LinearLayout) rootView, ivBack, ivPaiBan, ivSample,
                    top, tv, tvNoPaiBan, tvPaiban, tvPhysicalSize, tvPxSize, tvSizeName);
        }
        // The label and this local share the name missingId but do not clash, since Java keeps
        // statement labels apart from variable names.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
