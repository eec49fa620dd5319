/*
 * Wraps the list of shows returned by getTvShows, which sends no page number.
 */
package com.calveza

data class TvShowResponse(
    val data: List<TvShowItem>
)
