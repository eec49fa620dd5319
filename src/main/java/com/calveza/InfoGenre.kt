/*
 * Holds a genre's id and name, and either may be null, unlike in GenreItem.
 */
package com.calveza

data class InfoGenre(
    val id: String?,
    val genre: String?
)
