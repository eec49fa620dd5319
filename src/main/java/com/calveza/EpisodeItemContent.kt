/*
 * Turns a list of TMDB/episode pairs into a per-index row renderer for a lazy list. The
 * constructor captures the list and the shared states once, and invoke builds an EpisodeCard for
 * one index from them.
 */
package com.calveza

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Row content of EpisodeListContent: the episode card of the TMDB/episode pair at index. */
class EpisodeItemContent(
    private val pairs: List<Pair<TmdbEpisode, TvEpisodeItem>>,
    private val coroutineScope: CoroutineScope,
    private val expandedEpisodeId: MutableState<String?>,
    private val episodeServers: MutableState<Map<String, List<TvServerItem>>>,
    private val context: Context,
    private val onPlay: (String, List<TvSourceTrack>) -> Unit,
    private val serverSources: MutableState<Map<String, TvSourceResponse>>
) {
    /**
     * index must lie within pairs. The first element of each pair is the TMDB episode and the
     * second is the catalogue episode.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        EpisodeCard(
            episode = pairs[index].second,
            tmdbEpisode = pairs[index].first,
            coroutineScope = coroutineScope,
            expandedEpisodeId = expandedEpisodeId,
            episodeServers = episodeServers,
            context = context,
            onPlay = onPlay,
            serverSources = serverSources
        )
    }
}
