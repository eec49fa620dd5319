/*
 * Data for one spotlight entry as returned by the spotlight endpoint.
 */
package com.calveza

data class SpotlightItem(
    val id: String,
    val img: String,
    val title: String,
    val type: String,
    val filmInfo: List<String>
)
