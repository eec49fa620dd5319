/*
 * Pairs a spotlight item with an optional TMDB image and description.
 */
package com.calveza

data class SpotlightWithTmdb(
    val spotlight: SpotlightItem,
    val tmdbImage: String?,
    val tmdbDescription: String?
)
