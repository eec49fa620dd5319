/*
 * Holds the detail data for one item; every field except id may be null.
 */
package com.calveza

data class InfoItem(
    val id: String,
    val img: String?,
    val cover: String?,
    val title: String?,
    val description: String?,
    val type: String?,
    val otherInfo: InfoOtherInfo?,
    val youMayAlsoLike: List<InfoYouMayAlsoLikeItem>?
)
