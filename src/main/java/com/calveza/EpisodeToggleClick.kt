/*
 * Handles a tap on an episode row by toggling which row is expanded in shared state. On the first
 * expansion of an episode, it fetches that episode's server list in a coroutine and caches it by
 * episode id.
 */
package com.calveza

import android.util.Log
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EpisodeToggleClick(
    private val episodeId: String,
    private val coroutineScope: CoroutineScope,
    private val expandedEpisodeId: MutableState<String?>,
    private val episodeServers: MutableState<Map<String, List<TvServerItem>>>
) : () -> Unit {
    override fun invoke() {
        // Toggle expansion; load the episode's servers the first time it is expanded
        expandedEpisodeId.value = if (expandedEpisodeId.value == episodeId) null else episodeId
        // This check runs after the toggle, so collapsing never fetches. A cached list, even an
        // empty one, blocks a refetch, while a failed fetch stores nothing, so the next expand
        // tries again.
        if (expandedEpisodeId.value == episodeId && episodeServers.value[episodeId] == null) {
            coroutineScope.launch {
                try {
                    val serverUrl = "https://api.videobackend.example/server/tv/$episodeId"
                    val servers = NetworkModule.tvServerApiService.getServers(serverUrl)
                    // A new map is assigned so the state holder sees a changed value.
                    val map = episodeServers.value.toMutableMap()
                    map[episodeId] = servers
                    episodeServers.value = map
                } catch (e: Exception) {
                    Log.e("DetailsScreen", "Error fetching servers for episode $episodeId", e)
                }
            }
        }
    }
}
