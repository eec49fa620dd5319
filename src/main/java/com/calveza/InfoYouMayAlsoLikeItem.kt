/*
 * One related entry in an InfoItem; only id is never null.
 */
package com.calveza

data class InfoYouMayAlsoLikeItem(
    val id: String,
    val img: String?,
    val title: String?,
    val type: String?,
    val filmInfo: List<String>?
)
