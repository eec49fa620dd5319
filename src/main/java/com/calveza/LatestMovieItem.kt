package com.calveza

/**
 * Matches the latest-movie endpoint.
 */
data class LatestMovieItem(
    val id: String,
    val img: String,
    val title: String,
    val type: String,
    val filmInfo: List<String>
)
