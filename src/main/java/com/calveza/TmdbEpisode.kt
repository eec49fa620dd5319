/*
 * Holds one TV episode's details; every field is nullable, including id.
 */
package com.calveza

data class TmdbEpisode(
    val id: Int?,
    val name: String?,
    val overview: String?,
    val still_path: String?,
    val episode_number: Int?,
    val season_number: Int?
)
