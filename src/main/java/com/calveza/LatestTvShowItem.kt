package com.calveza

/**
 * Matches the latest-tv-show endpoint.
 */
data class LatestTvShowItem(
    val id: String,
    val img: String,
    val title: String,
    val type: String,
    val filmInfo: List<String>
)
