/*
 * Gson models for a search reply: a data list of result items.
 */
package com.calveza

data class SearchItem(
    val id: String,
    val title: String,
    val img: String?,
    val type: String,
    val filmInfo: List<String>
)

data class SearchResponse(
    val data: List<SearchItem>
)
