/*
 * Describes one track entry; default stays null unless a value is given.
 */
package com.calveza

data class TvSourceTrack(
    val file: String?,
    val label: String?,
    val kind: String?,
    val default: Boolean? = null
)
