/*
 * Binds the layout_profile_banner_item layout, a FrameLayout root around one ImageView exposed as
 * bannerItemImageview. inflate creates the view and passes it to bind, which finds the image by ID
 * and builds the holder, or throws naming the ID when the image is absent.
 */
package com.alvirix.module_zjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvirix.module_zjz.R;

public final class LayoutProfileBannerItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView bannerItemImageview;

    private LayoutProfileBannerItemBinding(@NonNull FrameLayout rootView,
                                           @NonNull ImageView bannerItemImageview) {
        this.rootView = rootView;
        this.bannerItemImageview = bannerItemImageview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutProfileBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutProfileBannerItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; if attachToParent is true, the view is added with
        // addView afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_profile_banner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutProfileBannerItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // Only banner_item_imageview is looked up, so on failure that is the ID the message names.
        missingId: {
            id = R.id.banner_item_imageview;
            ImageView bannerItemImageview = ViewBindings.findChildViewById(rootView, id);
            if (bannerItemImageview == null) {
                break missingId;
            }

            // The cast requires the layout root, or any view passed to bind, to be a FrameLayout.
            return new LayoutProfileBannerItemBinding((FrameLayout) rootView, bannerItemImageview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
