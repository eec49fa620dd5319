/*
 * Holds one episode entry whose id and title are both required strings.
 */
package com.calveza

data class TvEpisodeItem(
    val id: String,
    val title: String
)
