/*
 * Follows the same paging pattern as the movie grid. Page one loads once, and a snapshotFlow over
 * the visible grid items feeds TvShowGridCollector with the shared page, loading, error and list
 * states. Cards write the chosen show into selectedTvShow, and TvShowDetailsContent is shown while
 * a show is selected.
 */
package com.calveza

import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow

/** Paged grid of all TV shows; a tapped card opens TvShowDialog, its info button opens details. */
@Composable
fun TvShowsScreen(onShowDetails: (String) -> Unit) {
    val isLoading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val currentPage = remember { mutableStateOf(1) }
    val tvShows = remember { mutableStateOf<List<TvShowItem>>(emptyList()) }
    val hasMoreData = remember { mutableStateOf(true) }
    val selectedTvShow = remember { mutableStateOf<TvShowItem?>(null) }
    val gridState = rememberLazyGridState()
    val coroutineScope = rememberCoroutineScope()
    // Keyed on Unit, so page one loads once per entry into composition.
    LaunchedEffect(Unit) { loadTvShowPage(isLoading, error, currentPage, tvShows, hasMoreData) }
    LaunchedEffect(gridState) {
        snapshotFlow { gridState.layoutInfo.visibleItemsInfo }
            .collect(TvShowGridCollector(gridState, coroutineScope, hasMoreData, isLoading, currentPage, tvShows, error))
    }
    GridScreenFrame("TV Shows", isLoading.value, error.value, gridState) {
        val items = tvShows.value
        items(items.size, contentType = GridItemContentTypeLambda(DefaultGridItemKey, items)) { index ->
            TvShowGridItemContent(items, selectedTvShow, onShowDetails)(this, index)
        }
    }
    // TvShowDetailsContent is called directly as a composable and is composed only while a show is
    // selected.
    if (selectedTvShow.value != null) TvShowDetailsContent(onShowDetails, selectedTvShow)
}

@Composable
fun TvShowGridCard(show: TvShowItem, onClick: () -> Unit, onShowDetails: () -> Unit) {
    // No icon or label is passed, so GridCard's default action button is used.
    GridCard(show.title, show.img, onClick, onShowDetails)
}

@Composable
fun TvShowDialog(show: TvShowItem, onDismiss: () -> Unit, onShowDetails: () -> Unit) {
    // The dialog's confirm action is wired to onShowDetails, so confirming opens the details page.
    GridItemDialog(show.title, show.img, show.type, show.filmInfo, onDismiss, onShowDetails)
}
