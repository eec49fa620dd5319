/*
 * Holds one country entry's id, image, title, type and film info strings.
 */
package com.calveza

data class CountryItem(
    val id: String,
    val img: String,
    val title: String,
    val type: String,
    val filmInfo: List<String>
)
