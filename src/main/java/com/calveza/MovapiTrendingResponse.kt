/*
 * Groups trending entries into separate movie and TV show lists.
 */
package com.calveza

data class MovapiTrendingResponse(
    val trendingMovies: List<MovapiTrendingItem>,
    val trendingTvShows: List<MovapiTrendingItem>
)
