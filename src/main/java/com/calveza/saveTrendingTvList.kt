/*
 * Persists the merged trending TV list through HomeDataStore under its trendingTv key.
 */
package com.calveza

import android.content.Context

internal suspend fun saveTrendingTvList(
    context: Context,
    trendingTvMerged: List<TrendingWithTmdb>
) {
    HomeDataStore.saveList(
        context,
        HomeDataStore.trendingTvKey,
        trendingTvMerged
    )
}
