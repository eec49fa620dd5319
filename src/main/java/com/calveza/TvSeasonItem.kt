package com.calveza

/**
 * All three fields are non-null Strings, unlike img in TvShowItem.
 */
data class TvSeasonItem(
    val id: String,
    val ssId: String,
    val title: String
) {
    /** Digits of the title, e.g. "Season 12" gives 12; no digits gives 1. */
    val seasonNumber: Int get() = title.filter { it.isDigit() }.toIntOrNull() ?: 1
}
