/*
 * Shows one country's content as a paged grid inside GridScreenFrame. The first effect loads
 * content whenever countryId changes. A second effect watches which grid items are visible and
 * passes each change to VisibleItemsCollector, which shares the loading, page, content, more-data
 * and error states with the loader. While selectedContent is non-null, a dialog host is drawn
 * above the grid.
 */
package com.calveza

import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow

/** Paged grid of one country's content, titled with countryName. */
@Composable
fun CountryScreen(countryId: String, countryName: String, onShowDetails: (String) -> Unit) {
    val isLoading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val currentPage = remember { mutableStateOf(1) }
    val countryContent = remember { mutableStateOf<List<CountryContentItem>>(emptyList()) }
    val hasMoreData = remember { mutableStateOf(true) }
    val selectedContent = remember { mutableStateOf<CountryContentItem?>(null) }
    val gridState = rememberLazyGridState()
    val coroutineScope = rememberCoroutineScope()
    // Keyed on countryId, so a new country restarts the load. The states are passed in so the
    // loader can write its results back into them.
    LaunchedEffect(countryId) { loadCountryContent(countryId, isLoading, error, currentPage, countryContent, hasMoreData) }
    LaunchedEffect(gridState) {
        // snapshotFlow emits each time the list of visible grid items changes. Each emission goes
        // to the collector together with the shared paging states and countryId.
        snapshotFlow { gridState.layoutInfo.visibleItemsInfo }
            .collect(VisibleItemsCollector(gridState, coroutineScope, hasMoreData, isLoading, currentPage, countryId, countryContent, error))
    }
    GridScreenFrame(countryName, isLoading.value, error.value, gridState) {
        val items = countryContent.value
        // The content type for each index comes from ItemContentTypeLookup over the current list,
        // with NullContentType passed in.
        items(items.size, contentType = ItemContentTypeLookup(NullContentType, items)) { index ->
            CountryContentGridItemContent(items, selectedContent, onShowDetails)(this, index)
        }
    }
    // The dialog host is composed only while an item is selected.
    if (selectedContent.value != null) CountryContentDialogHost(onShowDetails, selectedContent)
}

@Composable
fun CountryContentGridCard(content: CountryContentItem, onClick: () -> Unit, onShowDetails: () -> Unit) {
    GridCard(content.title, content.img, onClick, onShowDetails)
}

@Composable
fun CountryContentDialog(content: CountryContentItem, onDismiss: () -> Unit, onShowDetails: () -> Unit) {
    GridItemDialog(content.title, content.img, content.type, content.filmInfo, onDismiss, onShowDetails)
}
