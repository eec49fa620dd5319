/*
 * Same shape as MovieListResponse: a data list of MovieItem entries.
 */
package com.calveza

data class MovieResponse(
    val data: List<MovieItem>
)
