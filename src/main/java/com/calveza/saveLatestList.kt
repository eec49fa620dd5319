/*
 * Persists the merged latest list through HomeDataStore under its latest key.
 */
package com.calveza

import android.content.Context

internal suspend fun saveLatestList(
    context: Context,
    latestMerged: List<LatestWithTmdb>
) {
    HomeDataStore.saveList(
        context,
        HomeDataStore.latestKey,
        latestMerged
    )

}
