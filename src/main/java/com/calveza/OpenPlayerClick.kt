/*
 * Handles a tap on a server by opening a fixed external web link and then resolving the server's
 * stream in a coroutine. Responses are cached in a shared map by server id. The first source's
 * file goes through proxiedUrl and, with the response's tracks, to onPlay.
 */
package com.calveza

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OpenPlayerClick(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val server: TvServerItem,
    private val onPlay: (String, List<TvSourceTrack>) -> Unit,
    private val serverSources: MutableState<Map<String, TvSourceResponse>>
) : () -> Unit {
    override fun invoke() {
        // Opens an external link, then resolves and plays the server's stream
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.videobackend.example/promo"))
        // The link opens before any fetch starts, so it appears on every tap whether or not
        // playback follows.
        context.startActivity(intent)
        coroutineScope.launch {
            try {
                // A cached response skips the network call; only successful fetches are stored.
                var sourcesResponse = serverSources.value[server.id]
                if (sourcesResponse == null) {
                    val sourceUrl = "https://api.videobackend.example/sources/${server.id}"
                    sourcesResponse = NetworkModule.tvSourceApiService.getSources(sourceUrl)
                    val map = serverSources.value.toMutableMap()
                    map[server.id] = sourcesResponse
                    serverSources.value = map
                }
                // Only the first source is used. No sources or a blank file means onPlay is never
                // called and nothing is logged.
                val rawFile = sourcesResponse?.sources?.firstOrNull()?.file
                if (!rawFile.isNullOrBlank()) {
                    val finalUrl = proxiedUrl(rawFile)
                    onPlay(finalUrl, sourcesResponse?.tracks ?: emptyList())
                }
            } catch (e: Exception) {
                Log.e("DetailsScreen", "Error fetching sources for server ${server.id}", e)
            }
        }
    }
}
