/*
 * Whether a list shows its first item and its last item.
 */
package com.sy.module_layer_note.compose.common

data class ScrollContext(val isTop: Boolean, val isBottom: Boolean)
