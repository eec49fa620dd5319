/*
 * Holds one movie entry, as listed in MovieListResponse and MovieResponse data.
 */
package com.calveza

data class MovieItem(
    val id: String,
    val title: String,
    val img: String?, // Can be null
    val type: String,
    val filmInfo: List<String>,
)
