/*
 * Loads the latest movies list from the shared network module's API.
 */
package com.calveza

suspend fun fetchLatestMovies(): List<LatestMovieItem> {
    return NetworkModule.latestMovieApiService.getLatestMovies()
}
