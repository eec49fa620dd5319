/*
 * Searches TMDB by the movie's title and writes the first result's backdrop URL (w780), poster URL
 * (w500) and overview into the given states. A failed request or an empty result sets all three
 * states to null.
 */
package com.calveza

import androidx.compose.runtime.MutableState

internal suspend fun loadTmdbMovie(
    movie: MovapiTrendingItem,
    tmdbBackdrop: MutableState<String?>,
    tmdbPoster: MutableState<String?>,
    tmdbDescription: MutableState<String?>,
) {
    val search = try {
        NetworkModule.tmdbApiService.searchMulti(TMDB_API_KEY, movie.title)
    } catch (_: Exception) {
        null
    }
    val bestResult = search?.results?.firstOrNull()
    tmdbBackdrop.value = bestResult?.backdrop_path?.let { "https://image.tmdb.org/t/p/w780$it" }
    tmdbPoster.value = bestResult?.poster_path?.let { "https://image.tmdb.org/t/p/w500$it" }
    tmdbDescription.value = bestResult?.overview
}
