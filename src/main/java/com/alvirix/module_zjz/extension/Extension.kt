/*
 * Wraps PhotoSelectorBuilder in Activity extension functions for picking photos, videos or both,
 * in single or multi-selection form. Each function sets a mode and count limits on the builder,
 * registers a listener, and forwards the result to the caller's callback only when the returned
 * list is non-empty, so an empty result produces no callback at all. Single variants fix both
 * counts to 1 and pass only the first entry, while multi variants pass the whole list. Only the
 * two photo variants request isCopyToPrivate(true).
 */
package com.alvirix.module_zjz.extension

import android.app.Activity
import com.zaltabex.lib_pictureselect_my.PhotoSelectorBuilder
import com.zaltabex.lib_pictureselect_my.config.PhotoConfig
import com.zaltabex.lib_pictureselect_my.entity.SelectMediaEntity

/**
 * 有关PictureSelector的扩展函数
 */
fun Activity.selectSinglePhoto(listener: (SelectMediaEntity) -> Unit) {
    // Max and min are both 1, so data[0] is the only expected entry and is the one forwarded.
    PhotoSelectorBuilder.builder(this).mode(PhotoConfig.Mode.PHOTO).maxCount(1).minCount(1).isCopyToPrivate(true).listener { data ->
        if (data.isNotEmpty()) {
            val selectMediaEntity = data[0]
            listener(selectMediaEntity)
        }
    }
}

/**
 * maxCount and minCount go to the builder unchecked, so any limits come from the builder itself.
 */
fun Activity.selectMultiPhoto(
    maxCount: Int,
    minCount: Int,
    listener: (List<SelectMediaEntity>) -> Unit
) {
    PhotoSelectorBuilder.builder(this).mode(PhotoConfig.Mode.PHOTO).maxCount(maxCount)
        .minCount(minCount).isCopyToPrivate(true).listener { data ->
            if (data.isNotEmpty()) {
                listener(data)
            }
        }
}

fun Activity.selectMultiVideo(
    maxCount: Int,
    minCount: Int,
    listener: (List<SelectMediaEntity>) -> Unit
) {
    PhotoSelectorBuilder.builder(this).mode(PhotoConfig.Mode.VIDEO).maxCount(maxCount)
        .minCount(minCount).listener { data ->
            if (data.isNotEmpty()) {
                if (data.isNotEmpty()) {
                    listener(data)
                }
            }
        }
}

/**
 * Unlike selectSinglePhoto, no copy to private storage is requested here.
 */
fun Activity.selectSingleVideo(listener: (SelectMediaEntity) -> Unit) {
    PhotoSelectorBuilder.builder(this).mode(PhotoConfig.Mode.VIDEO).maxCount(1).minCount(1)
        .listener { data ->
            if (data.isNotEmpty()) {
                val selectMediaEntity = data[0]
                listener(selectMediaEntity)
            }
        }
}

fun Activity.selectMultiMedia(
    maxCount: Int,
    minCount: Int,
    listener: (List<SelectMediaEntity>) -> Unit
) {
    PhotoSelectorBuilder.builder(this).mode(PhotoConfig.Mode.ALL).maxCount(maxCount)
        .minCount(minCount).listener { data ->
            if (data.isNotEmpty()) {
                listener(data)
            }
        }
}

fun Activity.selectSingleMedia(listener: (SelectMediaEntity) -> Unit) {
    PhotoSelectorBuilder.builder(this).mode(PhotoConfig.Mode.ALL).maxCount(1).minCount(1)
        .listener { data ->
            if (data.isNotEmpty()) {
                val selectMediaEntity = data[0]
                listener(selectMediaEntity)
            }
        }
}
