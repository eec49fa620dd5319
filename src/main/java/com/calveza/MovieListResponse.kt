/*
 * Wraps one page of MovieItem entries from the movie endpoint under data.
 */
package com.calveza

data class MovieListResponse(
    val data: List<MovieItem>
)
