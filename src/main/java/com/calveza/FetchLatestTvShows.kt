/*
 * Loads the latest TV shows list from the shared network module's API.
 */
package com.calveza

suspend fun fetchLatestTvShows(): List<LatestTvShowItem> {
    return NetworkModule.latestTvShowApiService.getLatestTvShows()
}
