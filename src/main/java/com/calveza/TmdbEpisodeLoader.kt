/*
 * Fetches TMDB episodes for one season in a new coroutine and caches them by season id.
 */
package com.calveza

import android.util.Log
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.loadTmdbEpisodes(
    season: TvSeasonItem,
    tmdbShowId: MutableState<Int?>,
    episodeItems: List<TvEpisodeItem>,
    tmdbSeasonEpisodes: MutableState<Map<String, List<TmdbEpisode>>>
) {
    launch {
        try {
            // Season number is the title's digits, e.g. "Season 12" gives 12; no digits gives 1.
            val seasonNum = season.title.filter { it.isDigit() }.toIntOrNull() ?: 1
            // A null show id throws here and is logged like a failed request.
            val apiResp = NetworkModule.tmdbApiService.getSeason(
                tmdbShowId.value!!,
                seasonNum,
                TMDB_API_KEY
            )
            // Keep at most as many TMDB episodes as catalog episodes.
            val bySeq = apiResp.episodes?.take(episodeItems.size) ?: emptyList()
            val map = tmdbSeasonEpisodes.value.toMutableMap()
            map[season.id] = bySeq
            tmdbSeasonEpisodes.value = map
        } catch (e: Exception) {
            Log.e("DetailsScreen", "Error fetching TMDB episodes for season ${season.id}", e)
        }
    }
}
