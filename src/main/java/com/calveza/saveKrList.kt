/*
 * Persists the merged KR list through HomeDataStore under its kr key.
 */
package com.calveza

import android.content.Context

internal suspend fun saveKrList(
    context: Context,
    krMerged: List<LatestWithTmdb>
) {
    HomeDataStore.saveList(
        context,
        HomeDataStore.krKey,
        krMerged
    )
}
