/*
 * Scroll-position checks for LazyListState, combined into a ScrollContext that only changes when
 * the top or bottom flag flips.
 */
package com.sy.module_layer_note.compose.common

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

fun LazyListState.isLastItemVisible(): Boolean {
    val lastItem = this.layoutInfo.visibleItemsInfo.lastOrNull()
    // With no visible items, null is compared with totalItemsCount - 1, so an empty list gives
    // false.
    return lastItem?.index == this.layoutInfo.totalItemsCount - 1
}

fun LazyListState.isFirstItemVisible(): Boolean {
    return this.firstVisibleItemIndex == 0
}

@Composable
fun rememberScrollContext(listState: LazyListState): ScrollContext {
    return remember {
        derivedStateOf {
            ScrollContext(
                isTop = listState.isFirstItemVisible(),
                isBottom = listState.isLastItemVisible()
            )
        }
    }.value
}
