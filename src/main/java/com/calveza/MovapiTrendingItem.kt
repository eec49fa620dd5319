/*
 * Holds one trending entry; every field is non-null, unlike MovieItem's img.
 */
package com.calveza

data class MovapiTrendingItem(
    val id: String,
    val img: String,
    val title: String,
    val type: String,
    val filmInfo: List<String>,
)
