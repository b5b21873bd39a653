/*
 * Binds the pop_zhinan layout, exposing a LinearLayout root, a Button cameraguideClose and an
 * ImageView vpGuide. inflate builds the tree and delegates to bind, which looks up both children
 * by ID and returns the holder only when both exist, otherwise throwing with the name of the first
 * missing ID.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvirix.module_zjz.R;

public final class PopZhinanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button cameraguideClose;

    /**
     * Same ID name as the ViewPager in LayoutCameraGuideBinding, but here the view is an
     * ImageView, so each binding matches only its own layout's view types.
     */
    @NonNull
    public final ImageView vpGuide;

    private PopZhinanBinding(@NonNull LinearLayout rootView, @NonNull Button cameraguideClose,
                             @NonNull ImageView vpGuide) {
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
    public static PopZhinanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopZhinanBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below does so when asked, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.pop_zhinan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopZhinanBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // cameraguide_close is tried first, so it is the ID named when both views are absent.
        missingId: {
            id = R.id.cameraguide_close;
            Button cameraguideClose = ViewBindings.findChildViewById(rootView, id);
            if (cameraguideClose == null) {
                break missingId;
            }

            id = R.id.vp_guide;
            ImageView vpGuide = ViewBindings.findChildViewById(rootView, id);
            if (vpGuide == null) {
                break missingId;
            }

            return new PopZhinanBinding((LinearLayout) rootView, cameraguideClose, vpGuide);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
