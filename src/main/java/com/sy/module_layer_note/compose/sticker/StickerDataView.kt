/*
 * Shows a sticker picker: a row of category names above a horizontal pager, where each page is a
 * five-column grid of cover images for one category. rememberCategoryState loads the category list
 * once, and rememberMaterialState turns that list into a map from category to its items.
 * StickerDataView reads both states and recomposes as they fill in. Tapping a name scrolls the
 * pager to that page, and tapping an image passes its item to onMaterialItemClick.
 */
package com.sy.module_layer_note.compose.sticker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.blankj.utilcode.util.LogUtils
import com.sy.module_layer_note.compose.common.Color172878ff
import com.sy.module_layer_note.compose.common.Color333333
import com.sy.module_layer_note.compose.common.Color999999
import com.sy.module_layer_note.func_extension.Category
import com.sy.module_layer_note.func_extension.MaterialItem
import com.sy.module_layer_note.func_extension.getStickerDirList
import com.sy.module_layer_note.func_extension.materialItemList
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * Preview renders the view with the default no-op click handler.
 */
@Preview
@Composable
private fun StickerViewPreview() {
    StickerDataView()
}

@Composable
fun StickerDataView(onMaterialItemClick:(MaterialItem) -> Unit = {}) {
    // Both states start empty and fill asynchronously, so the layout below must tolerate empty
    // lists and missing map entries.
    val category = rememberCategoryState()
    val materialItems = rememberMaterialState(category)
    val coroutineScope = rememberCoroutineScope()
    // The page count is read through a lambda, so it follows the loaded category list; it is 0
    // until categories arrive.
    val pagerState = rememberPagerState(pageCount = { category.value.size })
    Column(modifier = Modifier
        .fillMaxWidth()) {
        // Nothing is drawn, not even the tab row, until at least one category has loaded.
        if (category.value.isNotEmpty()) {
            LazyRow(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                itemsIndexed(category.value) { index, item ->
                    Text(text = item.category_name, modifier = Modifier
                        .padding(16.dp)
                        .clickable {
                            // scrollToPage suspends, so it needs a coroutine; it jumps to the page
                            // without animating.
                            coroutineScope.launch {
                                pagerState.scrollToPage(index)
                            }
                        },
                        color = if(pagerState.currentPage == index) Color333333 else Color999999,
                        fontSize = 12.sp)
                }
            }
            HorizontalPager(state = pagerState) {
                // Every page stays blank until the first category's items have been stored in the
                // map.
                if (materialItems.value.isNotEmpty()) {
                    // The page index `it` maps to a category by position. A category whose items
                    // have not arrived yet yields null, so its page shows an empty grid.
                    val items = materialItems.value.get(category.value.get(it)) ?: emptyList()
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(5),
                        contentPadding = PaddingValues(20.dp),
                        verticalArrangement = Arrangement.spacedBy(20.dp),
                        horizontalArrangement = Arrangement.spacedBy(20.dp)
                    ) {
                        items(items) { item ->
                            AsyncImage(
                                model = item.cover, contentDescription = item.material_name, modifier = Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(1f)
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(Color172878ff)
                                    .clickable { onMaterialItemClick(item) }
                            )
                        }
                    }
                }
            }
        }
    }
}


@Composable
fun rememberCategoryState(): State<List<Category>> {
    val category = rememberSaveable { mutableStateOf<List<Category>>(listOf()) }
    // Keyed on Unit, the effect starts once for this composition. collectLatest stores each
    // emitted list in the state.
    LaunchedEffect(Unit) {
        LogUtils.d("获取贴纸目录: ")
        this.getStickerDirList().mapNotNull {
            it
        }.collectLatest {
            category.value = it
        }
    }
    return  category
}

@Composable
fun rememberMaterialState(categoryList: State<List<Category>>): State<Map<Category, List<MaterialItem>>> {
    val materialItems = rememberSaveable { mutableStateOf<Map<Category, List<MaterialItem>>>(mapOf()) }
    // Keying on the list's value cancels the running collection and restarts it whenever a
    // different category list is set, first from empty to loaded.
    LaunchedEffect(categoryList.value) {
        LogUtils.d("获取贴纸素材: ")
        // flatMapConcat fetches categories one at a time, in list order. For [A, B], B's request
        // starts only after A's flow completes.
        categoryList.value.asFlow().flatMapConcat { category ->
            materialItemList(category._id).map {
                Pair(category, it)
            }
        }.mapNotNull {
            it
        }.collect {
            // The map is copied before the put, and a fresh map is assigned to the state so that
            // readers recompose. Entries from earlier emissions and earlier runs are kept, and a
            // repeated category is overwritten.
            materialItems.value = materialItems.value.toMutableMap().apply {
                put(it.first, it.second)
            }
        }
    }
    return  materialItems
}
