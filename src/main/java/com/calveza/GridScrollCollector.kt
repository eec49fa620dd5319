/*
 * Loads the next page of genre content when the grid's last visible item nears the end. Each emit
 * checks the shared page, loading and more-data states, then launches the request in
 * coroutineScope. The coroutine appends results, or stops paging on an empty page, or rolls back
 * the page and sets error.
 */
package com.calveza

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class GridScrollCollector(
    private val gridState: LazyGridState,
    private val coroutineScope: CoroutineScope,
    private val hasMoreData: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val currentPage: MutableState<Int>,
    private val genreId: String,
    private val genreContent: MutableState<List<GenreContentItem>>,
    private val error: MutableState<String?>,
) : FlowCollector<List<LazyGridItemInfo>> {
    override suspend fun emit(value: List<LazyGridItemInfo>) {
        // With no visible items there is nothing to measure against.
        val lastVisibleItem = value.lastOrNull() ?: return
        // Example: with 40 items in total, a last visible index of 37 or more qualifies.
        val totalItems = gridState.layoutInfo.totalItemsCount
        // Fetch the next page once the last visible item is within 3 of the end
        val shouldLoadMore = lastVisibleItem.index >= totalItems - 3 && hasMoreData.value && !isLoading.value

        if (shouldLoadMore) {
            // The page is advanced before launching, so the request fetches the new page.
            currentPage.value++
            coroutineScope.launch {
                try {
                    isLoading.value = true
                    val response = NetworkModule.genreApiService.getGenreContent(genreId, currentPage.value)

                    if (response.data.isNotEmpty()) {
                        genreContent.value = genreContent.value + response.data
                    } else {
                        // After an empty page, no further loads happen until hasMoreData is set
                        // true again.
                        hasMoreData.value = false
                    }
                } catch (e: Exception) {
                    // hasMoreData is left as it was and the page goes back, so a later scroll asks
                    // for the failed page again.
                    currentPage.value--
                    error.value = "Failed to load more content: ${e.localizedMessage}"
                } finally {
                    isLoading.value = false
                }
            }
        }
    }
}
