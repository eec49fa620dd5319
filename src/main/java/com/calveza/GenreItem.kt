/*
 * Holds a genre's id and name, with a count that defaults to null.
 */
package com.calveza

data class GenreItem(
    val id: String,
    val genre: String,
    val count: Int? = null
)
