/*
 * Holds one source entry's file and type; either may be null.
 */
package com.calveza

data class TvSourceFile(
    val file: String?,
    val type: String?
)
