/*
 * Toggles which episode is expanded on each click and, when an episode opens with no servers
 * cached, fetches its server list in a coroutine into a map keyed by episode id.
 */
package com.calveza

import android.util.Log
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EpisodeClickHandler(
    private val episodeId: String,
    private val scope: CoroutineScope,
    private val expandedEpisodeId: MutableState<String?>,
    private val episodeServers: MutableState<Map<String, List<TvServerItem>>>
) : Function0<Unit> {
    override fun invoke() {
        // Clicking the open episode collapses it to null, and any other click opens this one
        // instead.
        expandedEpisodeId.value = if (expandedEpisodeId.value == episodeId) null else episodeId
        // Load the episode's servers the first time it is expanded
        if (expandedEpisodeId.value == episodeId && episodeServers.value[episodeId] == null) {
            scope.launch {
                try {
                    val response = NetworkModule.tvServerApiService.getServers("https://backend.example/server/tv/$episodeId")
                    // Assigns a copy rather than mutating the current map; a failed fetch caches
                    // nothing, so reopening retries.
                    episodeServers.value = episodeServers.value.toMutableMap().apply { put(episodeId, response) }
                } catch (e: Exception) {
                    Log.e("DetailsScreen", "Error fetching servers for episode $episodeId", e)
                }
            }
        }
    }
}
