/*
 * Custom LinearLayout title bar that inflates its layout into itself and reads two styled
 * attributes: whether the action button shows, defaulting to visible, and its label, defaulting to
 * "保存". It exposes the back button, action button and title view for callers to wire up, and
 * setTitle replaces the title text.
 */
package com.alvirix.module_zjz.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alvirix.module_zjz.R

class Header @JvmOverloads constructor(context: Context, attrs: AttributeSet) :LinearLayout(context, attrs){
    val btnBack:ImageView
    val btnGo:TextView
    val titleTv:TextView
    init {
        val bleView= LayoutInflater.from(context).inflate(R.layout.layout_header,this)
        // The typed array is recycled only after both attributes are read and all three views are
        // found.
        context.obtainStyledAttributes(attrs, R.styleable.Header).let {
            val btnVisi=it.getBoolean(R.styleable.Header_button_visible,true)
            val getBtnName=it.getString(R.styleable.Header_button_name) ?:"保存"

            btnGo=bleView.findViewById(R.id.header_tv_btn)!!
            btnGo.run {
                // GONE rather than INVISIBLE, so a hidden button takes no layout space.
                visibility=if (btnVisi)View.VISIBLE else View.GONE
                text=getBtnName

            }
            btnBack=bleView.findViewById(R.id.header_iv_back)!!
            titleTv=bleView.findViewById(R.id.header_tv_title)!!

            it.recycle()
        }
    }

    fun setTitle(content: String) {
        titleTv.text = content
    }
}
