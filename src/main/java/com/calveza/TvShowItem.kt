/*
 * Holds one show entry from the tv-show responses, where only img may be null.
 */
package com.calveza

data class TvShowItem(
    val id: String,
    val title: String,
    val img: String?,
    val type: String,
    val filmInfo: List<String>
)
