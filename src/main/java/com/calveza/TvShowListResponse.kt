/*
 * Wraps the list of shows that getTvShowList decodes for one requested page.
 */
package com.calveza

data class TvShowListResponse(
    val data: List<TvShowItem>
)
