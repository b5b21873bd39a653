/*
 * Contract for a panel that reports whether it is expanded or closed and can be hidden, expanded
 * or collapsed.
 */
package com.sy.module_layer_note.utils

interface BaseBehavior {

    fun isExpanded(): Boolean

    fun isClose(): Boolean

    fun hide()

    fun expanded()

    fun collapsed()
}
