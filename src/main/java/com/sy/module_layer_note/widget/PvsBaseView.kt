/*
 * Base view that holds an optional edit listener and a lazily created timeline, which subclasses
 * use to store, draw and hit-test layers.
 */
package com.sy.module_layer_note.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.sy.module_layer_note.interfaces.PvsEditViewListener
import com.sy.module_layer_note.layer.PvsTimeLine

open class PvsBaseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Null until a caller sets it, and callers use ?. so nothing is reported while unset.
     */
    var pvsEditViewListener: PvsEditViewListener? = null

    /**时间轴管理*/
    val pvsTimeLine by lazy {
        PvsTimeLine()
    }

}
