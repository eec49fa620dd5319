/*
 * Pairs a TV show item with optional poster, backdrop and description.
 */
package com.calveza

data class LatestTvWithTmdb(
    val item: LatestTvShowItem,
    val tmdbPoster: String?,
    val tmdbBackdrop: String?,
    val tmdbDescription: String?
)
