/*
 * Loads the details screen state for one item. The info is fetched first, and only slugs starting
 * with "tv/" then look up seasons and a TMDB show id, each in its own try so either can fail
 * alone. A failed info fetch stores its message in error, and isLoading is cleared on every
 * outcome.
 */
package com.calveza

import android.util.Log
import androidx.compose.runtime.MutableState

class DetailsScreenLoadEffect(
    private val id: String,
    private val info: MutableState<InfoItem?>,
    private val error: MutableState<String?>,
    private val seasons: MutableState<List<TvSeasonItem>>,
    private val tmdbShowId: MutableState<Int?>,
    private val isLoading: MutableState<Boolean>
) {
    suspend fun run() {
        try {
            try {
                // The leading "/" is dropped so the same slug serves both the request and the
                // "tv/" check.
                val slug = id.removePrefix("/")
                Log.d("DetailsScreen", "Fetching info for id: $slug")
                info.value = NetworkModule.infoApiService.getInfo(slug)
                Log.d("DetailsScreen", "Fetched info: ${info.value}")
                Log.d("DetailsScreen", "Info type: ${info.value?.type}")
                error.value = null
                val isTvShow = slug.startsWith("tv/")
                Log.d("DetailsScreen", "isTvShow: $isTvShow for id: $slug")
                if (isTvShow) {
                    // Extract numeric id from the last segment of the slug
                    val numericId = slug.substringAfterLast('-').filter { it.isDigit() }
                    Log.d("DetailsScreen", "Extracted numericId for tv-season: $numericId from id: $slug")
                    // With no '-' the whole slug is kept, so "tv/show-42" and "tv/42" both give
                    // "42"; a slug with no digits gives "" and the season request is skipped.
                    if (numericId.isNotEmpty()) {
                        val seasonUrl = "https://media-api.example/tv-season/$numericId"
                        try {
                            seasons.value = NetworkModule.tvSeasonApiService.getTvSeasons(seasonUrl)
                            Log.d("DetailsScreen", "Fetched seasons: ${seasons.value}")
                        } catch (e: Exception) {
                            Log.e("DetailsScreen", "Error fetching seasons", e)
                        }
                    }
                    // Look up the TMDB show id by title
                    val title = info.value?.title ?: ""
                    try {
                        // With no info loaded the title is empty and the search still runs.
                        val response = NetworkModule.tmdbApiService.searchMulti(TMDB_API_KEY, title)
                        val tv = response.results.firstOrNull { it.media_type == "tv" }
                        // The first "tv" result wins; with none, the id is reset to null.
                        tmdbShowId.value = tv?.id
                        Log.d("DetailsScreen", "TMDB show id: ${tmdbShowId.value} for title: $title")
                    } catch (e: Exception) {
                        Log.e("DetailsScreen", "Error searching TMDB for show id", e)
                    }
                }
            } catch (e: Exception) {
                Log.e("DetailsScreen", "Error fetching info", e)
                // info keeps its earlier value here, and the stored message may itself be null.
                error.value = e.localizedMessage
            }
        } finally {
            isLoading.value = false
        }
    }
}
