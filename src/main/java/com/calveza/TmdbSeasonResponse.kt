/*
 * Mirrors TmdbSeason's fields for a season reply; its episodes may also be null.
 */
package com.calveza

data class TmdbSeasonResponse(
    val id: Int?,
    val name: String?,
    val overview: String?,
    val season_number: Int?,
    val episodes: List<TmdbEpisode>?
)
