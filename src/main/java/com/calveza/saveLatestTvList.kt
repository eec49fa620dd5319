/*
 * Persists the merged latest TV list through HomeDataStore under its latestTv key.
 */
package com.calveza

import android.content.Context

internal suspend fun saveLatestTvList(
    context: Context,
    latestTvMerged: List<LatestTvWithTmdb>
) {
    HomeDataStore.saveList(
        context,
        HomeDataStore.latestTvKey,
        latestTvMerged
    )
}
