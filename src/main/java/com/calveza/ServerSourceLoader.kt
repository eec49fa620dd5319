/*
 * Prepares playback for one server: it takes the cached source response or fetches and caches a
 * new one, then opens the player with the first source's proxied URL and subtitle tracks.
 */
package com.calveza

import androidx.compose.runtime.MutableState

suspend fun loadServerSource(
    server: TvServerItem,
    serverSources: MutableState<Map<String, TvSourceResponse>>,
    playerUrl: MutableState<String?>,
    playerSubtitles: MutableState<List<TvSourceTrack>>,
    showPlayer: MutableState<Boolean>
) {
    try {
        // Reuse an already fetched response for this server
        serverSources.value[server.id]?.let { known ->
            val url = known.sources?.firstOrNull()?.file
            if (!url.isNullOrBlank()) {
                playerUrl.value = proxiedUrl(url)
                playerSubtitles.value = known.tracks ?: emptyList()
                showPlayer.value = true
            }
            // Return even when no URL was usable, so a cached empty response is never refetched.
            return
        }
        val fetched = NetworkModule.tvSourceApiService.getSources("https://catalog.example/sources/${server.id}")
        // A copied map is assigned back so state observers see the new entry.
        val updated = serverSources.value.toMutableMap()
        updated[server.id] = fetched
        serverSources.value = updated
        val url = fetched.sources?.firstOrNull()?.file
        if (!url.isNullOrBlank()) {
            playerUrl.value = proxiedUrl(url)
            playerSubtitles.value = fetched.tracks ?: emptyList()
            showPlayer.value = true
        }
    } catch (e: Exception) {
        // Failures are ignored
    }
}
