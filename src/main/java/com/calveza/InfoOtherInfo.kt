/*
 * Wraps the item's genre list, which may itself be null.
 */
package com.calveza

data class InfoOtherInfo(
    val genres: List<InfoGenre>?
)
