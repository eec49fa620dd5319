/*
 * Loads the page numbered by currentPage and replaces the movie list with it, setting isLoading
 * during the call and error on failure.
 */
package com.calveza

import androidx.compose.runtime.MutableState

internal suspend fun loadFirstPage(
    isLoading: MutableState<Boolean>,
    error: MutableState<String?>,
    currentPage: MutableState<Int>,
    movies: MutableState<List<MovieItem>>,
    hasMoreData: MutableState<Boolean>,
) {
    try {
        isLoading.value = true
        error.value = null
        val response = NetworkModule.movieApiService.getMovieList(currentPage.value)
        movies.value = response.data
        // An empty result clears hasMoreData, which stops MovieGridLoadMoreCollector from
        // requesting further pages.
        hasMoreData.value = response.data.isNotEmpty()
    } catch (e: Exception) {
        error.value = "Failed to load movies: ${e.localizedMessage}"
        movies.value = emptyList()
    } finally {
        isLoading.value = false
    }
}
