/*
 * Pairs a MovapiTrendingItem with optional poster and backdrop paths, null when absent.
 */
package com.calveza

data class TrendingWithTmdb(
    val item: MovapiTrendingItem,
    val tmdbPoster: String?,
    val tmdbBackdrop: String?
)
