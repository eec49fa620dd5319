/*
 * Data shapes for one country content item and for a response that wraps a list of them.
 */
package com.calveza

data class CountryContentItem(
    val id: String,
    val title: String,
    val img: String?,
    val type: String,
    val filmInfo: List<String>
)

data class CountryContentResponse(
    val data: List<CountryContentItem>
)
