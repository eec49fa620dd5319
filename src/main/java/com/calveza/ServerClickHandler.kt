/*
 * Runs when a server is tapped, reading and updating a source cache that is shared with its caller
 * and keyed by server id. The result reaches the caller only through onPlay, with the file URL
 * passed through proxiedUrl.
 */
package com.calveza

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ServerClickHandler(
    private val context: Context,
    private val scope: CoroutineScope,
    private val server: TvServerItem,
    private val onPlay: (String, List<TvSourceTrack>) -> Unit,
    private val serverSources: MutableState<Map<String, TvSourceResponse>>
) : Function0<Unit> {
    override fun invoke() {
        // Opens an external link, then plays the first source of the server (cached or fetched)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/offer"))
        // This runs before the fetch starts, so the link opens whether or not the sources load.
        context.startActivity(intent)
        
        scope.launch {
            try {
                // Uses the cached response when one exists; a fetched response is stored only
                // after the call succeeds.
                val source = serverSources.value[server.id] ?: NetworkModule.tvSourceApiService.getSources("https://backend.example/sources/${server.id}").also { resp ->
                    serverSources.value = serverSources.value.toMutableMap().apply { put(server.id, resp) }
                }
                val file = source.sources?.firstOrNull()?.file
                // A null or blank file, as when there are no sources, skips onPlay; null tracks
                // become an empty list, and errors are only logged.
                if (!file.isNullOrBlank()) {
                    onPlay(proxiedUrl(file), source.tracks ?: emptyList())
                }
            } catch (e: Exception) {
                Log.e("DetailsScreen", "Error fetching sources for server ${server.id}", e)
            }
        }
    }
}
