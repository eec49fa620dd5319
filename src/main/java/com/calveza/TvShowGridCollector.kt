/*
 * Watches the visible grid items and fetches the next page when the last visible item nears the
 * end of the grid, appending the results to tvShows. emit reads the total item count from
 * gridState and launches the request in coroutineScope, so emit returns before the load finishes.
 * The isLoading flag keeps a new load from being started while one is running, and hasMoreData
 * turns paging off once an empty page arrives.
 */
package com.calveza

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class TvShowGridCollector internal constructor(
    private val gridState: LazyGridState,
    private val coroutineScope: CoroutineScope,
    private val hasMoreData: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val currentPage: MutableState<Int>,
    private val tvShows: MutableState<List<TvShowItem>>,
    private val error: MutableState<String?>
) : FlowCollector<List<LazyGridItemInfo>> {
    override suspend fun emit(value: List<LazyGridItemInfo>) {
        // An empty visible list triggers nothing.
        val lastVisibleItem = value.lastOrNull()
        if (lastVisibleItem != null) {
            // For example, with 20 items, a last visible index of 17 or more qualifies.
            val totalItemsCount = gridState.layoutInfo.totalItemsCount
            // Load the next page once the user scrolls within three items of the end
            if (lastVisibleItem.index >= totalItemsCount - 3 &&
                hasMoreData.value && !isLoading.value
            ) {
                // The counter is raised before launching, so the request asks for the following
                // page.
                currentPage.value++
                coroutineScope.launch {
                    try {
                        isLoading.value = true

                        val response =
                            NetworkModule.tvShowApiService.getTvShowList(currentPage.value)

                        // An empty page sets hasMoreData to false, which stops further loads.
                        if (response.data.isNotEmpty()) {
                            tvShows.value = tvShows.value + response.data
                        } else {
                            hasMoreData.value = false
                        }
                    } catch (e: Exception) {
                        // On failure the loaded list and hasMoreData stay as they were, and
                        // the page counter goes back so the next load asks for this page again.
                        currentPage.value--
                        error.value = "Failed to load more TV shows: ${e.localizedMessage}"
                    } finally {
                        isLoading.value = false
                    }
                }
            }
        }

    }
}
