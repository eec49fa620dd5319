/*
 * Holds one movie or TV search result: only id is non-null, and title/name and
 * release_date/first_air_date each come as nullable pairs.
 */
package com.calveza

data class TmdbMovie(
    val id: Int,
    val title: String?,
    val name: String?,
    val release_date: String?,
    val first_air_date: String?,
    val overview: String?,
    val poster_path: String?,
    val backdrop_path: String?,
    val media_type: String?,
    val original_language: String?
)
