/*
 * Wraps the data list of GenreContentItem entries that getGenreContent returns.
 */
package com.calveza

data class GenreContentResponse(
    val data: List<GenreContentItem>
)
