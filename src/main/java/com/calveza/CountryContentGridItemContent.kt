package com.calveza

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class CountryContentGridItemContent(
    private val items: List<CountryContentItem>,
    private val selectedContent: MutableState<CountryContentItem?>,
    private val onShowDetails: (String) -> Unit,
) {
    @Composable
    operator fun invoke(gridScope: LazyGridItemScope, index: Int) {
        // An index outside items throws, so the grid's item count must equal items.size.
        val item = items[index]
        // The first lambda marks this item as selected; the second passes its id to onShowDetails.
        CountryContentGridCard(
            item,
            SelectCountryContentAction(item, selectedContent),
            ShowCountryDetailsAction(onShowDetails, item),
        )
    }
}
