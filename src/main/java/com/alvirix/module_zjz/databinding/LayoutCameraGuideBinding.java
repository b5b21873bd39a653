/*
 * Binds the layout_camera_guide layout, exposing its LinearLayout root, a close Button and a
 * ViewPager. inflate creates the view tree and hands it to bind, which resolves both children by
 * ID in order and either returns a holder with final fields or throws naming the first ID not
 * found. PopZhinanBinding uses the same IDs with a different type for vp_guide, so each binding
 * matches only its own layout.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alvirix.module_zjz.R;

public final class LayoutCameraGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button cameraguideClose;

    @NonNull
    public final ViewPager vpGuide;

    private LayoutCameraGuideBinding(@NonNull LinearLayout rootView,
                                     @NonNull Button cameraguideClose, @NonNull ViewPager vpGuide) {
        this.rootView = rootView;
        this.cameraguideClose = cameraguideClose;
        this.vpGuide = vpGuide;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCameraGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCameraGuideBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; parent only provides layout params here
        // and attachment happens in the next step, so attachToParent true with a null parent is
        // not allowed.
        View root = inflater.inflate(R.layout.layout_camera_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCameraGuideBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // The lookup order sets which ID is reported: if both views are absent, cameraguide_close
        // is named, because the block breaks before vp_guide is tried.
        missingId: {
            id = R.id.cameraguide_close;
            Button cameraguideClose = ViewBindings.findChildViewById(rootView, id);
            if (cameraguideClose == null) {
                break missingId;
            }

            id = R.id.vp_guide;
            ViewPager vpGuide = ViewBindings.findChildViewById(rootView, id);
            if (vpGuide == null) {
                break missingId;
            }

            // Returns only after both lookups succeed; the cast requires the root to be a
            // LinearLayout.
            return new LayoutCameraGuideBinding((LinearLayout) rootView, cameraguideClose, vpGuide);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
