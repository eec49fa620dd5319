/*
 * Renders one episode row by merging the catalogue episode with optional TMDB metadata, preferring
 * TMDB's name, still and overview. The states for expansion, server lists and sources belong to
 * the caller. EpisodeToggleClick and OpenPlayerClick receive those states, and this card only
 * reads them when it recomposes. OpenPlayerClick also gets onPlay, so a server button leads into
 * the caller's player.
 */
package com.calveza

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope

/**
 * One episode row: TMDB still, name and overview when given, else the episode's title. A tap
 * toggles it; expanded, it lists the episode's servers as play buttons.
 */
@Composable
fun EpisodeCard(
    episode: TvEpisodeItem,
    tmdbEpisode: TmdbEpisode?,
    coroutineScope: CoroutineScope,
    expandedEpisodeId: MutableState<String?>,
    episodeServers: MutableState<Map<String, List<TvServerItem>>>,
    context: Context,
    onPlay: (String, List<TvSourceTrack>) -> Unit,
    serverSources: MutableState<Map<String, TvSourceResponse>>
) {
    // The whole column is the tap target. EpisodeToggleClick receives the episode id and the
    // shared expansion and server states.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = EpisodeToggleClick(episode.id, coroutineScope, expandedEpisodeId, episodeServers))
            .padding(8.dp)
    ) {
        Row {
            // The image and its spacer appear only when TMDB supplies a still path.
            tmdbEpisode?.still_path?.let {
                AsyncImage(
                    model = "https://image.tmdb.org/t/p/w300$it",
                    contentDescription = tmdbEpisode.name ?: episode.title,
                    modifier = Modifier.size(width = 120.dp, height = 68.dp).clip(RoundedCornerShape(6.dp)).background(Color.DarkGray),
                    contentScale = ContentScale.Crop
                )
                Spacer(Modifier.width(8.dp))
            }
            Column {
                // TMDB's name wins, and the catalogue title is the fallback.
                Text(tmdbEpisode?.name ?: episode.title, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                // Blank overviews are skipped rather than drawn as an empty line.
                tmdbEpisode?.overview?.takeIf { it.isNotBlank() }?.let {
                    Text(it, color = Color.White.copy(alpha = 0.8f), fontSize = 13.sp, maxLines = 3)
                }
            }
        }
        // Only the episode whose id matches expandedEpisodeId shows its servers. Since that state
        // holds a single id, at most one episode per shared state is expanded.
        if (expandedEpisodeId.value == episode.id) {
            val servers = episodeServers.value[episode.id]
            // If the map has no entry for this id, a loading line is shown. An empty list shows no
            // buttons and no text.
            if (servers == null) {
                Text("Loading servers...", modifier = Modifier.padding(top = 4.dp), color = Color.White, fontSize = 14.sp)
            } else {
                // Servers whose name contains "Upcloud", in any letter case, are left out. Each
                // remaining server becomes a full-width red play button.
                servers.filter { !it.serverName.contains("Upcloud", ignoreCase = true) }.forEach { server ->
                    Button(
                        onClick = OpenPlayerClick(context, coroutineScope, server, onPlay, serverSources),
                        modifier = Modifier.height(36.dp).fillMaxWidth().padding(vertical = 4.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.Red)
                    ) { ServerButtonContent(server)(this) }
                }
            }
        }
    }
}
