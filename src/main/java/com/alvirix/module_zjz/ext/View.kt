/*
 * Adds an ImageView extension that loads a drawable resource id through Glide with a center-crop,
 * skipping the load when the hosting activity is destroyed or the id is not positive.
 */
package com.alvirix.module_zjz.ext

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.alvirix.module_zjz.utils.HiViewUtil

fun ImageView.loadMipmapPicture(path: Int, corner: Int ) {
    if (!HiViewUtil.isActivityDestroyed(context) && path > 0) {
        Glide.with(this)
                .load(path)
                .transform(CenterCrop())
                .apply {
                    // A positive corner swaps the crop for CenterCrop followed by RoundedCorners,
                    // so rounding applies after cropping; zero or less keeps the plain crop.
                    if (corner > 0) {
                        transform(CenterCrop(), RoundedCorners(corner))
                    }
                }
                .into(this)
    }

}
