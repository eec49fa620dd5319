/*
 * Fills six Compose state holders with home-screen lists read from HomeDataStore, one after
 * another in a fixed order, so composables reading those states update as each value lands.
 */
package com.calveza

import android.content.Context
import androidx.compose.runtime.MutableState

internal suspend fun loadHomeData(
    context: Context,
    spotlightWithTmdb: MutableState<List<SpotlightWithTmdb>?>,
    trendingMoviesWithTmdb: MutableState<List<TrendingWithTmdb>?>,
    trendingTvWithTmdb: MutableState<List<TrendingWithTmdb>?>,
    latestWithTmdb: MutableState<List<LatestWithTmdb>?>,
    latestTvWithTmdb: MutableState<List<LatestTvWithTmdb>?>,
    krWithTmdb: MutableState<List<LatestWithTmdb>?>,
) {
    // Each read suspends before its assignment, so the states fill one by one; if a read throws,
    // the states after it keep their old values.
    spotlightWithTmdb.value =
        HomeDataStore.getSpotlightList(context)

    trendingMoviesWithTmdb.value =
        HomeDataStore.getTrendingMoviesList(context)

    trendingTvWithTmdb.value =
        HomeDataStore.getTrendingTvList(context)

    latestWithTmdb.value =
        HomeDataStore.getLatestList(context)

    latestTvWithTmdb.value =
        HomeDataStore.getLatestTvList(context)

    // The kr state holds LatestWithTmdb items, the same element type as the latest movie list.
    krWithTmdb.value =
        HomeDataStore.getKrList(context)
}
