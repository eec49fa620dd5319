/*
 * Builds one lazy-list row per episode by pairing each metadata entry with its stream entry by
 * position, and hands each row to EpisodeItemContent along with the shared expansion, server and
 * source state.
 */
package com.calveza

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class EpisodeListContent(
    private val tmdbEpisodes: List<TmdbEpisode>,
    private val episodes: List<TvEpisodeItem>,
    private val coroutineScope: CoroutineScope,
    private val expandedEpisodeId: MutableState<String?>,
    private val episodeServers: MutableState<Map<String, List<TvServerItem>>>,
    private val context: Context,
    private val onPlay: (String, List<TvSourceTrack>) -> Unit,
    private val serverSources: MutableState<Map<String, TvSourceResponse>>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // zip stops at the shorter list, so 10 metadata entries and 8 stream entries give only 8
        // rows.
        val pairs = tmdbEpisodes.zip(episodes)
        // With a null key, rows are identified by position, and a new EpisodeItemContent is built
        // for each index as it composes.
        lazyListScope.items(
            count = pairs.size,
            key = null,
            contentType = ItemsIndexedContentType(pairs),
            itemContent = { index ->
                EpisodeItemContent(
                    pairs,
                    coroutineScope,
                    expandedEpisodeId,
                    episodeServers,
                    context,
                    onPlay,
                    serverSources
                )(this, index)
            }
        )
    }
}
