package com.calveza

/**
 * Wraps a movie (or a KR title); each of the three Tmdb fields may be null independently.
 */
data class LatestWithTmdb(
    val item: LatestMovieItem,
    val tmdbPoster: String?,
    val tmdbBackdrop: String?,
    val tmdbDescription: String?
)
