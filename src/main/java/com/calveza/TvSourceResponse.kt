/*
 * Groups source files and tracks; either list may be null when absent.
 */
package com.calveza

data class TvSourceResponse(
    val sources: List<TvSourceFile>?,
    val tracks: List<TvSourceTrack>?
)
