/*
 * Shared Compose colors named by their ARGB hex value, alpha first.
 */
package com.sy.module_layer_note.compose.common

import androidx.compose.ui.graphics.Color

val Color333333 = Color(0xff333333)
val Color999999 = Color(0xff999999)

val Color7f000000 = Color(0x7f000000)
val Color172878ff = Color(0x172878ff)
