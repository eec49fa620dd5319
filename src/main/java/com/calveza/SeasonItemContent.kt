/*
 * Draws one season as a collapsible block whose header row toggles it and whose body lists the
 * season's episodes as EpisodeCard entries. Everything it shows comes from the shared MutableState
 * maps keyed by season.id, so writing to those maps elsewhere recomposes this block. When a TMDB
 * show id is known and the season's episodes are loaded but its TMDB data is not, it fetches that
 * season and stores the result under season.id. This switches the body from the plain episode list
 * to a list that follows the TMDB episodes.
 */
package com.calveza

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Because expandedSeasonId holds a single id, at most one season that reads the same state can be
 * expanded at a time.
 */
class SeasonItemContent(
    private val season: TvSeasonItem,
    private val coroutineScope: CoroutineScope,
    private val expandedSeasonId: MutableState<String?>,
    private val episodeMap: MutableState<Map<String, List<TvEpisodeItem>>>,
    private val tmdbSeasonEpisodes: MutableState<Map<String, List<TmdbEpisode>>>,
    private val tmdbShowId: MutableState<Int?>,
    private val expandedEpisodeId: MutableState<String?>,
    private val episodeServers: MutableState<Map<String, List<TvServerItem>>>,
    private val context: Context,
    private val onPlay: (url: String, subtitles: List<TvSourceTrack>) -> Unit,
    private val serverSources: MutableState<Map<String, TvSourceResponse>>,
) {

    /**
     * Lets an instance be called like a composable function; the state values it reads make
     * Compose recompose it when they change.
     */
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.padding(12.dp)) {
            // The whole header width is clickable, and a new SeasonToggle is built from this
            // season's state on each recomposition.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = SeasonToggle(season, coroutineScope, expandedSeasonId, episodeMap)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the title all the width left over, which pushes the arrow glyph
                // to the row's end.
                Text(
                    season.title,
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.width(8.dp))
                // The arrow points down while this season is the expanded one and right otherwise.
                if (expandedSeasonId.value==season.id) {
                    Text("▼", color = Color.White, fontSize = 18.sp)
                } else {
                    Text("▶", color = Color.White, fontSize = 18.sp)
                }
            }
            // The body is composed only while the season is expanded, so collapsing it also
            // removes the LaunchedEffect below from composition.
            if (expandedSeasonId.value==season.id) {
                Divider(
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = Color.White.copy(alpha = 0.15f),
                    thickness = 1.dp,
                    startIndent = 0.dp
                )
                // A null entry means the list is not loaded yet, while an empty list means it is
                // loaded and has no episodes.
                val episodes = episodeMap.value[season.id]
                val tmdbEpisodes = tmdbSeasonEpisodes.value[season.id]

                // If TMDB available but not loaded yet, trigger fetch
                if (tmdbShowId.value != null && episodes != null && tmdbEpisodes==null) {
                    // The effect restarts when the season id, the show id or the episodes list
                    // changes. Once a result is stored, tmdbEpisodes is no longer null and the
                    // effect leaves composition. Because it launches into the passed-in scope and
                    // not the effect's own, leaving composition does not cancel a fetch that is
                    // already running.
                    LaunchedEffect(season.id, tmdbShowId.value, episodes) {
                        coroutineScope.launch {
                            // runCatching turns any thrown exception into null. On a failure
                            // nothing is stored, so the fallback list is shown, and no retry
                            // happens unless one of the effect keys changes.
                            val tmdbSeason = runCatching { TMDBClient.fetchSeason(tmdbShowId.value!!, season.seasonNumber) }.getOrNull() ?: return@launch
                            // Adding to the map builds a new map, so the state sees a new value
                            // and triggers recomposition. A null episode list from TMDB is stored
                            // as an empty list, which still selects the TMDB branch and shows an
                            // empty list.
                            tmdbSeasonEpisodes.value = tmdbSeasonEpisodes.value + (season.id to tmdbSeason.episodes.orEmpty())
                        }
                    }
                }

                // Only reference tmdbEpisodes below if it's not null!
                if (tmdbShowId.value != null && tmdbEpisodes != null && episodes != null) {
                    // The list grows up to 320dp tall and then scrolls inside itself.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 320.dp)
                            .background(Color.White.copy(alpha = 0.03f), RoundedCornerShape(8.dp))
                            .padding(8.dp),
                        contentPadding = PaddingValues(vertical = 4.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // Rows follow the TMDB order and count. Local episodes whose title equals
                        // no TMDB name are not shown, and each row takes the first exact match, so
                        // "Pilot" pairs with "Pilot" but not with "pilot".
                        items(tmdbEpisodes) { tmdbEpisode ->
                            // Find the episode with matching title
                            val ev = episodes.find { it.title==tmdbEpisode.name }
                            // If it's not null, we can proceed, otherwise show text no episode found
                            if (ev!=null) {
                                EpisodeCard(
                                    episode = ev,
                                    tmdbEpisode = tmdbEpisode,
                                    coroutineScope = coroutineScope,
                                    expandedEpisodeId = expandedEpisodeId,
                                    episodeServers = episodeServers,
                                    context = context,
                                    onPlay = onPlay,
                                    serverSources = serverSources
                                )
                            } else {
                                // Placeholder row for a TMDB episode that has no local title
                                // match.
                                Text("No Episode")
                            }
                        }
                    }
                } else if (episodes==null) {
                    // This is shown whenever this season's episodes are not loaded, whatever the
                    // TMDB state is.
                    Text(
                        text = "Loading episodes...",
                        modifier = Modifier.padding(start = 8.dp, top = 4.dp),
                        color = Color.White,
                        fontSize = 14.sp
                    )
                } else if (episodes.isEmpty()) {
                    // The episodes are loaded but the list is empty.
                    Text(
                        text = "No episodes found.",
                        modifier = Modifier.padding(start = 8.dp, top = 4.dp),
                        color = Color.White,
                        fontSize = 14.sp
                    )
                } else {
                    // Fallback: just show episodes normally (for non-TMDB)
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 320.dp)
                            .background(Color.White.copy(alpha = 0.03f), RoundedCornerShape(8.dp))
                            .padding(8.dp),
                        contentPadding = PaddingValues(vertical = 4.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // Reached when no TMDB id is known, and also while the TMDB fetch is
                        // pending or after it has failed. Cards get no TMDB data in this case.
                        items(episodes) { ev ->
                            EpisodeCard(
                                episode = ev,
                                tmdbEpisode = null,
                                coroutineScope = coroutineScope,
                                expandedEpisodeId = expandedEpisodeId,
                                episodeServers = episodeServers,
                                context = context,
                                onPlay = onPlay,
                                serverSources = serverSources
                            )
                        }
                    }
                }
            }
        }
    }
}
