/*
 * Fetches the page in currentPage and replaces tvShows with it, reporting progress and failures
 * through isLoading and error.
 */
package com.calveza

import androidx.compose.runtime.MutableState

suspend fun loadTvShowPage(
    isLoading: MutableState<Boolean>,
    error: MutableState<String?>,
    currentPage: MutableState<Int>,
    tvShows: MutableState<List<TvShowItem>>,
    hasMoreData: MutableState<Boolean>
) {
    try {
        isLoading.value = true
        error.value = null

        val response =
            NetworkModule.tvShowApiService.getTvShowList(currentPage.value)

        tvShows.value = response.data
        // An empty page means no further pages.
        hasMoreData.value = response.data.isNotEmpty()
    } catch (e: Exception) {
        error.value = "Failed to load TV shows: ${e.localizedMessage}"
        // On failure the list is cleared and hasMoreData keeps its old value.
        tvShows.value = emptyList()
    } finally {
        isLoading.value = false
    }
}
