package com.calveza

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class TvShowGridItemContent(
    private val items: List<TvShowItem>,
    private val selectedTvShow: MutableState<TvShowItem?>,
    private val onShowDetails: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // index must lie within items, or this throws IndexOutOfBoundsException.
        val item = items[index]
        // The first callback stores this item in selectedTvShow; the second passes its id to
        // onShowDetails.
        TvShowGridCard(
            item,
            SelectTvShow(item, selectedTvShow),
            ShowTvShowDetailsAction(onShowDetails, item)
        )
    }
}
