/*
 * Wraps a search reply's result list, which is non-null but may be empty.
 */
package com.calveza

data class TmdbSearchResponse(
    val results: List<TmdbMovie>
)
