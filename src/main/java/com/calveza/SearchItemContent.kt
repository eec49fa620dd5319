/*
 * Renders the result card at an index. It passes one action that selects the item and another that
 * reports the item's id.
 */
package com.calveza

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class SearchItemContent(
    private val items: List<SearchItem>,
    private val selectedItem: MutableState<SearchItem?>,
    private val onShowDetails: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this throws.
        val item = items[index]
        SearchResultCard(
            item,
            SelectSearchItemAction(item, selectedItem),
            ShowSearchDetailsAction(onShowDetails, item)
        )
    }
}
