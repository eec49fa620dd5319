/*
 * Shows one genre's content as a paged grid inside GridScreenFrame. genreInitialLoad runs whenever
 * genreId changes. A second effect watches the grid's visible items and passes each change to
 * GridScrollCollector, which shares the loading, page, content, more-data and error states with
 * the loader. A selected item opens a dialog drawn over the grid.
 */
package com.calveza

import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow

/** Paged grid of one genre's content, titled with genreName. */
@Composable
fun GenreScreen(genreId: String, genreName: String, onShowDetails: (String) -> Unit) {
    val isLoading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val currentPage = remember { mutableStateOf(1) }
    val genreContent = remember { mutableStateOf<List<GenreContentItem>>(emptyList()) }
    val hasMoreData = remember { mutableStateOf(true) }
    val selectedContent = remember { mutableStateOf<GenreContentItem?>(null) }
    val gridState = rememberLazyGridState()
    val coroutineScope = rememberCoroutineScope()
    // Keyed on genreId, so a new genre restarts the load. The loader writes into the states passed
    // to it.
    LaunchedEffect(genreId) { genreInitialLoad(genreId, isLoading, error, currentPage, genreContent, hasMoreData) }
    LaunchedEffect(gridState) {
        // snapshotFlow emits each time the list of visible grid items changes. Each emission goes
        // to the collector along with the shared paging states and genreId.
        snapshotFlow { gridState.layoutInfo.visibleItemsInfo }
            .collect(GridScrollCollector(gridState, coroutineScope, hasMoreData, isLoading, currentPage, genreId, genreContent, error))
    }
    GridScreenFrame(genreName, isLoading.value, error.value, gridState) {
        val items = genreContent.value
        // The content type for each index comes from ItemContentTypeAt over the current list, with
        // NullContentType passed in.
        items(items.size, contentType = ItemContentTypeAt(NullContentType, items)) { index ->
            GenreContentItemContent(items, selectedContent, onShowDetails)(this, index)
        }
    }
    // Unlike the country screen, this builds a content object and then invokes it, only while an
    // item is selected.
    if (selectedContent.value != null) GenreContentDialogContent(onShowDetails, selectedContent)()
}

@Composable
fun GenreContentGridCard(content: GenreContentItem, onClick: () -> Unit, onShowDetails: () -> Unit) {
    GridCard(content.title, content.img, onClick, onShowDetails)
}

@Composable
fun GenreContentDialog(content: GenreContentItem, onDismiss: () -> Unit, onShowDetails: () -> Unit) {
    GridItemDialog(content.title, content.img, content.type, content.filmInfo, onDismiss, onShowDetails)
}
