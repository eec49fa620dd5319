/*
 * Builds one cell of a lazy genre grid: invoke looks up the item at the grid index and passes it
 * to GenreContentGridCard, with a select action tied to the shared selection state and a details
 * action.
 */
package com.calveza

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Content of a single cell in the genre content grid.
class GenreContentItemContent(
    private val items: List<GenreContentItem>,
    private val selectedContent: MutableState<GenreContentItem?>,
    private val onShowDetails: (String) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyGridItemScope, index: Int) {
        // The index comes from the grid, so the grid's item count must not exceed items.size, or
        // this lookup throws IndexOutOfBoundsException.
        val item = items[index]
        GenreContentGridCard(
            item,
            SelectGenreContentAction(item, selectedContent),
            ShowGenreDetailsAction(onShowDetails, item)
        )
    }
}
