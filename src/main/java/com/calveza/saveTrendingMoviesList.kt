/*
 * Persists the merged trending movies list through HomeDataStore under its trendingMovies key.
 */
package com.calveza

import android.content.Context

internal suspend fun saveTrendingMoviesList(
    context: Context,
    trendingMoviesMerged: List<TrendingWithTmdb>
) {
    HomeDataStore.saveList(
        context,
        HomeDataStore.trendingMoviesKey,
        trendingMoviesMerged
    )
}
