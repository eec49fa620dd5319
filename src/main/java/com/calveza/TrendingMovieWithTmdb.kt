/*
 * Pairs a trending item with the first TMDB multi-search hit for its title and builds w500 poster
 * and w780 backdrop image URLs, logging each step.
 */
package com.calveza

import android.util.Log

suspend fun trendingMovieWithTmdb(item: MovapiTrendingItem): TrendingWithTmdb {
    val tmdb = try {
        Log.d("TMDB", "Searching trending movie: ${item.title}")
        val res = NetworkModule.tmdbApiService.searchMulti(TMDB_API_KEY, item.title)
        Log.d("TMDB", "Trending movie results for ${item.title}: ${res.results.size}")
        res.results.firstOrNull()
    } catch (e: Exception) {
        Log.e("TMDB", "Error searching trending movie ${item.title}: ${e.message}")
        null
    }
    return TrendingWithTmdb(
        item = item,
        tmdbPoster = tmdb?.poster_path?.let { "https://image.tmdb.org/t/p/w500$it" },
        tmdbBackdrop = tmdb?.backdrop_path?.let { "https://image.tmdb.org/t/p/w780$it" }
    )
}
