/*
 * Builds the details page for one item and the dialogs layered over it. DetailsScreen keeps all
 * page state in remembered MutableStates and passes them down to the header, season and
 * recommendation content, which read and fill them. DetailsScreenLoadEffect receives the info,
 * error, seasons, tmdbShowId and isLoading states and runs again for each id. The page is a black
 * box that shows a spinner, an error or a lazy column. A recommendation dialog and the player are
 * drawn on top when their states are set.
 */
package com.calveza

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage

/** Details of one catalogue item (id is its slug, e.g. "tv/…"), its seasons, recommendations and the player. */
@Composable
fun DetailsScreen(id: String, onBack: () -> Unit, onShowDetails: (String) -> Unit) {
    val info = remember { mutableStateOf<InfoItem?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val seasons = remember { mutableStateOf<List<TvSeasonItem>>(emptyList()) }
    val tmdbShowId = remember { mutableStateOf<Int?>(null) }
    // Starts true, so the spinner shows before the load effect has run.
    val isLoading = remember { mutableStateOf(true) }
    val expandedSeasonId = remember { mutableStateOf<String?>(null) }
    // These maps are keyed by String ids and shared with every season, so the data they hold lives
    // here rather than in a lazy item.
    val episodeMap = remember { mutableStateOf<Map<String, List<TvEpisodeItem>>>(emptyMap()) }
    val tmdbSeasonEpisodes = remember { mutableStateOf<Map<String, List<TmdbEpisode>>>(emptyMap()) }
    val expandedEpisodeId = remember { mutableStateOf<String?>(null) }
    // Server lists keyed by episode id. EpisodeCard shows a loading line while an expanded episode
    // has no entry in this map.
    val episodeServers = remember { mutableStateOf<Map<String, List<TvServerItem>>>(emptyMap()) }
    // Source map shared by the header and every season, so all of them read and write the same
    // entries.
    val serverSources = remember { mutableStateOf<Map<String, TvSourceResponse>>(emptyMap()) }
    // Player state: the URL to play, its subtitle tracks and whether the player is shown. onPlay
    // sets all three.
    val playerUrl = remember { mutableStateOf<String?>(null) }
    val playerSubtitles = remember { mutableStateOf<List<TvSourceTrack>>(emptyList()) }
    val showPlayer = remember { mutableStateOf(false) }
    val selectedRec = remember { mutableStateOf<InfoYouMayAlsoLikeItem?>(null) }
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Passed to every season, so choosing a server anywhere on the page opens the same player.
    val onPlay: (String, List<TvSourceTrack>) -> Unit = { url, subtitles ->
        playerUrl.value = url
        playerSubtitles.value = subtitles
        showPlayer.value = true
    }

    // Keyed on id, so showing another item reruns the load. The remembered states are not keyed on
    // id.
    LaunchedEffect(id) {
        DetailsScreenLoadEffect(id, info, error, seasons, tmdbShowId, isLoading).run()
    }

    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // Loading is checked before error and error before content, so only one of the three is
        // drawn.
        if (isLoading.value) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = Color.White)
        } else if (error.value != null) {
            Text("Error: ${error.value}", modifier = Modifier.align(Alignment.Center).padding(16.dp), color = Color.White)
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                item {
                    // The header receives the source map and all three player states, as well as
                    // info and seasons.
                    DetailsItemContent(onBack, info, seasons, context, coroutineScope, serverSources, playerUrl, playerSubtitles, showPlayer)(this)
                }
                // One item per season. Expansion, episode and server data live in the shared maps,
                // so they survive a season scrolling out of view and back.
                items(seasons.value) { season ->
                    SeasonItemContent(season, coroutineScope, expandedSeasonId, episodeMap, tmdbSeasonEpisodes, tmdbShowId, expandedEpisodeId, episodeServers, context, onPlay, serverSources)()
                }
                // The recommendations row is added only when info has a youMayAlsoLike list.
                info.value?.youMayAlsoLike?.let { recs ->
                    item { RecsRowContent(recs, selectedRec) }
                }
            }
        }
        // Drawn after the list, so the dialog sits above it. It is shown while a recommendation is
        // selected.
        if (selectedRec.value != null) {
            HeroDialogContent(onShowDetails, selectedRec)
        }
        // Copied to a local so the smart cast to non-null holds for the PlayerScreen call.
        val url = playerUrl.value
        // Both showPlayer and a URL are needed. Closing clears only showPlayer, so the last URL
        // and subtitles stay set.
        if (showPlayer.value && url != null) {
            PlayerScreen(url, playerSubtitles.value, onClose = { showPlayer.value = false })
        }
    }
}

/** One genre name as a rounded badge. */
@Composable
fun RowScope.Badge(genre: String) {
    // The text is clipped before the background so the grey fill takes the rounded shape; the
    // padding then sits inside that fill.
    Text(
        genre,
        modifier = Modifier.clip(RoundedCornerShape(12.dp)).background(Color.DarkGray).padding(horizontal = 10.dp, vertical = 4.dp),
        color = Color.White,
        fontSize = 13.sp
    )
}

/** Preview of a recommendation: its image and title, a close button and a details button. */
@Composable
fun YouMayAlsoLikeHeroDialog(item: InfoYouMayAlsoLikeItem, onDismiss: () -> Unit, onShowDetails: (String) -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.clip(RoundedCornerShape(12.dp)).background(Color.Black).padding(16.dp)) {
            // With no image the slot is left out entirely, and the title moves up.
            item.img?.let {
                AsyncImage(model = it, contentDescription = item.title, modifier = Modifier.fillMaxWidth().height(220.dp).clip(RoundedCornerShape(8.dp)), contentScale = ContentScale.Crop)
            }
            Spacer(Modifier.height(12.dp))
            // A null title is shown as empty text.
            Text(item.title ?: "", color = Color.White, style = MaterialTheme.typography.h6, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(12.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss) { Text("Close", color = Color.White) }
                // Passes the recommendation's id to onShowDetails. This button does not dismiss
                // the dialog itself.
                Button(onClick = { onShowDetails(item.id) }, colors = ButtonDefaults.buttonColors(backgroundColor = Color.Red)) { Text("Details", color = Color.White) }
            }
        }
    }
}
