/*
 * Holds one season with its episodes; the episode list itself may be null.
 */
package com.calveza

data class TmdbSeason(
    val id: Int?,
    val name: String?,
    val overview: String?,
    val season_number: Int?,
    val episodes: List<TmdbEpisode>?
)
