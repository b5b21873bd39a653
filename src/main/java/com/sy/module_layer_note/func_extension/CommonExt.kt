/*
 * Top-level extension helpers for the module: parsing timestamp strings to milliseconds, turning
 * resource ids into android.resource URIs, converting dp, mm and px with the system display
 * metrics, switching view visibility and bottom-sheet states, telling a tap from a drag,
 * classifying tablet screen sizes, finding files and taking names from URL strings. The helpers
 * are independent and share no state except the lazily built date formatter used by strTimeToLong.
 */
package com.sy.module_layer_note.func_extension

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 时间转长整型 👇
 */
val format: SimpleDateFormat by lazy {
    // Built on first use and reused by every strTimeToLong call, so all parsing follows this
    // pattern in the default locale.
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
}

/**
 * Yields epoch milliseconds of the parsed time, or 0 when parse returns null.
 */
fun String.strTimeToLong() = format.parse(this)?.time ?: 0L


/**
 * 图片 <---> Uri 👇
 */
fun Context.resId(resName: String, defType: String = "mipmap") =
    resources.getIdentifier(resName, defType, packageName)

fun Context.resIdToUri(resId: Int): Uri =
    Uri.parse("android.resource://" + resources.getResourcePackageName(resId) + "/" + resources.getResourceTypeName(
        resId
    ) + "/" + resources.getResourceEntryName(resId))

/**
 * 尺寸转换 dp→px mm→px px→dp 👇
 */

val Float.mm: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, this, Resources.getSystem().displayMetrics)

/**
 * Scales by the system display density rather than a Context's, so 2.dp at density 2.0 gives 4f.
 */
val Int.dp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)

val Float.dp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

/**
 * Inverse of dp: 4f.px2dp at density 2.0 gives 2f.
 */
val Float.px2dp: Float
    get() = this / Resources.getSystem().displayMetrics.density


/**
 * VISIBLE INVISIBLE GONE 设置扩展 👇
 */
fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * [BottomSheetBehavior]扩展
 */
fun <V : View?> BottomSheetBehavior<V>.hide() {
    this.state = BottomSheetBehavior.STATE_HIDDEN
}

fun <V : View?> BottomSheetBehavior<V>.expanded() {
    this.state = BottomSheetBehavior.STATE_EXPANDED
}

fun <V : View?> BottomSheetBehavior<V>.collapsed() {
    this.state = BottomSheetBehavior.STATE_COLLAPSED
}

fun <V : View?> BottomSheetBehavior<V>.isHide(): Boolean {
    return this.state == BottomSheetBehavior.STATE_HIDDEN
}

fun <V : View?> BottomSheetBehavior<V>.isExpanded(): Boolean {
    return this.state == BottomSheetBehavior.STATE_EXPANDED
}

fun <V : View?> BottomSheetBehavior<V>.isCollapsed(): Boolean {
    return this.state == BottomSheetBehavior.STATE_COLLAPSED
}

/**
 * View 触摸是否点击
 */
fun View.checkTouchIsClick(distanceX: Float, distanceY: Float) =
    Math.abs(distanceX) <= ViewConfiguration.get(context).scaledTouchSlop
            && Math.abs(distanceY) <= ViewConfiguration.get(context).scaledTouchSlop


/**
 * Pad 👇
 */
fun Resources.isLargePad() = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >=
        Configuration.SCREENLAYOUT_SIZE_XLARGE

/**
 * The infix and binds before >=, so the masked size bits are compared as a whole, and both large
 * and xlarge screens count.
 */
fun Resources.isPad() = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >=
        Configuration.SCREENLAYOUT_SIZE_LARGE


/**
 * 如果是目录，可以通过文件名称查找文件
 */
fun File.findFileByName(fileName: String) = this.listFiles { file ->
    file.name == fileName
}?.takeIf { it.isNotEmpty() }?.get(0)


/**
 * String 扩展
 */
val String.urlName: String
    get() = substring(lastIndexOf("/") + 1, lastIndexOf("."))

/**
 * Keeps the last slash, so "a/b/c.png" gives "/c.png", whereas urlName gives "c".
 */
val String.urlFullName: String
    get() = substring(lastIndexOf("/"))

/**
 * 数组不为 null 且不为空
 */
@OptIn(ExperimentalContracts::class)
fun <T> Array<T>?.isNotNullOrEmpty(): Boolean {
    // After a true result, callers can use the array as non-null without a further null check.
    contract { returns(true) implies (this@isNotNullOrEmpty != null) }
    return !isNullOrEmpty()
}
