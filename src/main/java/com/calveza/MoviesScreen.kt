/*
 * Shows movies in a paged grid. One LaunchedEffect loads page one, and a second watches the grid's
 * visible items and hands each change, along with all the paging state, to
 * MovieGridLoadMoreCollector. Those remembered MutableStates are shared between the loaders and
 * the grid. selectedMovie decides whether MovieDialog is shown.
 */
package com.calveza

import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow

/** Paged grid of all movies; a tapped card opens MovieDialog, its play button opens details. */
@Composable
fun MoviesScreen(onShowDetails: (String) -> Unit) {
    val isLoading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val currentPage = remember { mutableStateOf(1) }
    val movies = remember { mutableStateOf<List<MovieItem>>(emptyList()) }
    val hasMoreData = remember { mutableStateOf(true) }
    val selectedMovie = remember { mutableStateOf<MovieItem?>(null) }
    val gridState = rememberLazyGridState()
    val coroutineScope = rememberCoroutineScope()
    // Keyed on Unit, so the first page loads once when the screen enters composition and is not
    // reloaded on recomposition.
    LaunchedEffect(Unit) { loadFirstPage(isLoading, error, currentPage, movies, hasMoreData) }
    // snapshotFlow emits again each time the set of visible items changes as the user scrolls.
    LaunchedEffect(gridState) {
        snapshotFlow { gridState.layoutInfo.visibleItemsInfo }
            .collect(MovieGridLoadMoreCollector(gridState, coroutineScope, hasMoreData, isLoading, currentPage, movies, error))
    }
    GridScreenFrame("Movies", isLoading.value, error.value, gridState) {
        val items = movies.value
        items(items.size, contentType = MovieGridContentTypeLambda(MovieGridNullKey, items)) { index ->
            MovieGridItemContent(items, selectedMovie, onShowDetails)(this, index)
        }
    }
    // The dialog host is composed only while an item is selected, so clearing selectedMovie hides
    // it.
    if (selectedMovie.value != null) MovieDialogHost(onShowDetails, selectedMovie).Content()
}

@Composable
fun MovieGridCard(movie: MovieItem, onClick: () -> Unit, onPlayClick: () -> Unit) {
    GridCard(movie.title, movie.img, onClick, onPlayClick, Icons.Default.PlayArrow, "Play")
}

@Composable
fun MovieDialog(movie: MovieItem, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    GridItemDialog(movie.title, movie.img, movie.type, movie.filmInfo, onDismiss, onConfirm)
}
