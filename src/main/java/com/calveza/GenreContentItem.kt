/*
 * Holds one genre content entry; unlike CountryItem, its image may be null.
 */
package com.calveza

data class GenreContentItem(
    val id: String,
    val title: String,
    val img: String?,
    val type: String,
    val filmInfo: List<String>
)
