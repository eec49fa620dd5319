package com.calveza

/**
 * All three fields are non-null Strings, unlike img in TvShowItem.
 */
data class TvSeasonItem(
    val id: String,
    val ssId: String,
    val title: String
)
