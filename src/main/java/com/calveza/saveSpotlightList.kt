/*
 * Persists the merged spotlight list through HomeDataStore under its spotlight key.
 */
package com.calveza

import android.content.Context

internal suspend fun saveSpotlightList(
    context: Context,
    spotlightMerged: List<SpotlightWithTmdb>
) {

    HomeDataStore.saveList(
        context,
        HomeDataStore.spotlightKey,
        spotlightMerged
    )
}
