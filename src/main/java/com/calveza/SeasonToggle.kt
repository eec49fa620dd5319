/*
 * Toggles one season's expansion as a click callback and, on first expansion, fetches its episodes
 * into a shared cache. One expanded id is shared, so opening a season closes any other.
 */
package com.calveza

import android.util.Log
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SeasonToggle(
    private val season: TvSeasonItem,
    private val coroutineScope: CoroutineScope,
    private val expandedSeasonId: MutableState<String?>,
    private val episodeMap: MutableState<Map<String, List<TvEpisodeItem>>>
) : () -> Unit {
    override fun invoke() {
        expandedSeasonId.value =
            if (expandedSeasonId.value == season.id) null else season.id
        // Fetch only after expanding with no cached list; failures store nothing, so reopening
        // retries.
        if (expandedSeasonId.value == season.id && episodeMap.value[season.id] == null) {
            coroutineScope.launch {
                try {
                    val episodePath = "https://catalog.example/tv-episode/" + season.id
                    val fetched = NetworkModule.tvEpisodeApiService.getTvEpisodes(episodePath)
                    // Assign a new map so Compose sees the change.
                    val updated = episodeMap.value.toMutableMap()
                    updated[season.id] = fetched
                    episodeMap.value = updated
                } catch (e: Exception) {
                    Log.e("DetailsScreen", "Error fetching episodes for season ${season.id}", e)
                }
            }
        }
    }
}
