/*
 * Watches the grid's visible items and, as scrolling nears the end, fetches the next page and
 * appends it to the list. It shares the page, loading, more-data, list and error states with the
 * initial loader. The loading and more-data flags act as guards that block a new request while one
 * is loading or after an empty page has come back.
 */
package com.calveza

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class VisibleItemsCollector(
    private val gridState: LazyGridState,
    private val coroutineScope: CoroutineScope,
    private val hasMoreData: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val currentPage: MutableState<Int>,
    private val countryId: String,
    private val countryContent: MutableState<List<CountryContentItem>>,
    private val error: MutableState<String?>
) : FlowCollector<List<LazyGridItemInfo>> {
    override suspend fun emit(value: List<LazyGridItemInfo>) {
        if (value.isNotEmpty()) {
            val lastVisibleItem = value.last()
            // Example: with 20 items, a last visible index of 17 meets 20 - 3, so the next page is
            // requested.
            val totalItems = gridState.layoutInfo.totalItemsCount
            // Load the next page once the last visible item is within 3 of the end
            if (lastVisibleItem.index >= (totalItems - 3) && hasMoreData.value && !isLoading.value) {
                // Raised before the launch so the request below reads the new page number.
                currentPage.value++
                coroutineScope.launch {
                    try {
                        isLoading.value = true
                        val response = NetworkModule.countryListApiService.getCountryContent(countryId, currentPage.value)
                        if (response.data.isNotEmpty()) {
                            // Appends rather than replaces, so pages already shown stay in place.
                            countryContent.value = countryContent.value + response.data
                        } else {
                            hasMoreData.value = false
                        }
                    } catch (e: Exception) {
                        // The page goes back, so a later scroll asks for the failed page again.
                        currentPage.value--
                        error.value = "Failed to load more content: ${e.localizedMessage}"
                    } finally {
                        isLoading.value = false
                    }
                }
            }
        }
    }
}
