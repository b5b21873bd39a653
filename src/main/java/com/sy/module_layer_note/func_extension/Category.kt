/*
 * Parcelable record pairing an id with a category name, passable in Bundles or Intents.
 */
package com.sy.module_layer_note.func_extension

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Category(
    val _id: String,
    val category_name: String      // 分类
) : Parcelable
