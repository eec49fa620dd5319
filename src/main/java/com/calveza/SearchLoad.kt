/*
 * Runs a search for the query and publishes loading, error and results through the given states.
 */
package com.calveza

import androidx.compose.runtime.MutableState

internal suspend fun loadSearchResults(
    query: String,
    isLoading: MutableState<Boolean>,
    error: MutableState<String?>,
    searchResults: MutableState<List<SearchItem>>
) {
    try {
        isLoading.value = true
        error.value = null
        val response = NetworkModule.searchApiService.search(query)
        searchResults.value = response.data
    } catch (e: Exception) {
        // Cancellation also lands here, since CancellationException is an Exception.
        error.value = "Search failed: ${e.localizedMessage}"
        searchResults.value = emptyList()
    } finally {
        // Runs on success and failure alike.
        isLoading.value = false
    }
}
