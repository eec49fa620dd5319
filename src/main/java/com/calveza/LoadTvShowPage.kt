package com.calveza

import androidx.compose.runtime.MutableState

suspend fun loadTvShowPage(
    `$isLoading`: MutableState<Boolean>,
    `$error`: MutableState<String?>,
    `$currentPage`: MutableState<Int>,
    `$tvShows`: MutableState<List<TvShowItem>>,
    `$hasMoreData`: MutableState<Boolean>
) {
    try {
        setIsLoading(
            `$isLoading`,
            true
        )
        // Clears any earlier error before the new request.
        setError(
            `$error`,
            null
        )

        val response =
            NetworkModule.tvShowApiService.getTvShowList((getCurrentPage(`$currentPage`)))

        // Replaces the whole list, unlike the grid collector, which appends.
        setTvShows(
            `$tvShows`,
            response.data
        )
        setHasMoreData(
            `$hasMoreData`,
            (response.data.isNotEmpty())
        )
    } catch (e: Exception) {
        setError(
            `$error`,
            "Failed to load TV shows: ${e.localizedMessage}"
        )
        // On failure the list is emptied; hasMoreData keeps its previous value.
        setTvShows(
            `$tvShows`,
            emptyList()
        )
    } finally {
        setIsLoading(
            `$isLoading`,
            false
        )
    }
}
