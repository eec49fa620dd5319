/*
 * Watches the grid's visible items and, when scrolling nears the end of the list, advances
 * currentPage and fetches that page in coroutineScope, appending its movies. The shared isLoading
 * flag keeps a new fetch from starting while one is marked as running, and hasMoreData is cleared
 * once a page comes back empty, which ends further loads. It shares these MutableStates with
 * loadFirstPage, which fills the first page.
 */
package com.calveza

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class MovieGridLoadMoreCollector(
    private val gridState: LazyGridState,
    private val coroutineScope: CoroutineScope,
    private var hasMoreData: MutableState<Boolean>,
    private var isLoading: MutableState<Boolean>,
    private var currentPage: MutableState<Int>,
    private var movies: MutableState<List<MovieItem>>,
    private var error: MutableState<String?>,
) : FlowCollector<List<LazyGridItemInfo>> {
    override suspend fun emit(visibleItems: List<LazyGridItemInfo>) {
        if (visibleItems.isEmpty()) {
            return
        }

        // With 20 items in the grid, a last visible index of 17 or more passes the check below.
        val lastVisibleIndex = visibleItems.last().index
        val totalItems = gridState.layoutInfo.totalItemsCount

        // Fetch the next page once the last visible item is within three of the end.
        if (lastVisibleIndex >= totalItems - 3 &&
                hasMoreData.value &&
                !isLoading.value) {
            // The page is bumped before the launch, so the request inside reads the new number.
            currentPage.value++
            coroutineScope.launch {
                try {
                    isLoading.value = true
                    val response = NetworkModule.movieApiService.getMovieList(currentPage.value)
                    if (response.data.isNotEmpty()) {
                        // Pages are appended in arrival order with no de-duplication.
                        movies.value = movies.value + response.data
                    } else {
                        hasMoreData.value = false
                    }
                } catch (e: Exception) {
                    // On failure hasMoreData stays true and the page goes back, so a later scroll
                    // requests the failed page again.
                    currentPage.value--
                    error.value = "Failed to load more movies: ${e.localizedMessage}"
                } finally {
                    isLoading.value = false
                }
            }
        }
    }
}
