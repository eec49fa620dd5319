/*
 * Wraps a trending reply's results as a non-null list of TmdbMovie entries.
 */
package com.calveza

data class TmdbTrendingResponse(
    val results: List<TmdbMovie>
)
