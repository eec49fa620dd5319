/*
 * Loads the page at currentPage for genreId, replacing genreContent and setting hasMoreData by
 * whether that page had items. On failure it sets error and clears the content, and isLoading is
 * reset whether or not the request fails.
 */
package com.calveza

import androidx.compose.runtime.MutableState

internal suspend fun genreInitialLoad(
    genreId: String,
    isLoading: MutableState<Boolean>,
    error: MutableState<String?>,
    currentPage: MutableState<Int>,
    genreContent: MutableState<List<GenreContentItem>>,
    hasMoreData: MutableState<Boolean>,
) {
    try {
        isLoading.value = true
        error.value = null
        val response = NetworkModule.genreApiService.getGenreContent(genreId, currentPage.value)
        genreContent.value = response.data
        hasMoreData.value = response.data.isNotEmpty()
    } catch (e: Exception) {
        error.value = "Failed to load genre content: ${e.localizedMessage}"
        genreContent.value = emptyList()
    } finally {
        isLoading.value = false
    }
}
