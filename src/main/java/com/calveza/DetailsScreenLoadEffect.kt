package com.calveza

class DetailsScreenLoadEffect(
    private val id: String,
    private val infoDelegate: androidx.compose.runtime.MutableState<InfoItem?>,
    private val errorDelegate: androidx.compose.runtime.MutableState<String?>,
    private val seasonsDelegate: androidx.compose.runtime.MutableState<List<TvSeasonItem>>,
    private val tmdbShowIdDelegate: androidx.compose.runtime.MutableState<Int?>,
    private val isLoadingDelegate: androidx.compose.runtime.MutableState<Boolean>
) {
    /**
     * Loading is cleared in the finally block, so it ends even when a fetch fails or the coroutine
     * is cancelled.
     */
    suspend fun run() {
        try {
            try {
                val slug = id.removePrefix("/")
                android.util.Log.d("DetailsScreen", "Fetching info for id: $slug")
                infoDelegate.value = com.calveza.NetworkModule.infoApiService.getInfo(slug)
                android.util.Log.d("DetailsScreen", "Fetched info: ${infoDelegate.value}")
                android.util.Log.d("DetailsScreen", "Info type: ${infoDelegate.value?.type}")
                // The error is cleared only after the info fetch succeeds; a failure keeps or
                // replaces it in the outer catch.
                errorDelegate.value = null
                val isTvShow = slug.startsWith("tv/")
                android.util.Log.d("DetailsScreen", "isTvShow: $isTvShow for id: $slug")
                if (isTvShow) {
                    // Extract numeric id from the last segment of the slug
                    val numericId = slug.substringAfterLast('-').filter { it.isDigit() }
                    android.util.Log.d("DetailsScreen", "Extracted numericId for tv-season: $numericId from id: $slug")
                    if (numericId.isNotEmpty()) {
                        val seasonUrl = "https://media-api.example/tv-season/$numericId"
                        try {
                            seasonsDelegate.value = com.calveza.NetworkModule.tvSeasonApiService.getTvSeasons(seasonUrl)
                            android.util.Log.d("DetailsScreen", "Fetched seasons: ${seasonsDelegate.value}")
                        } catch (e: Exception) {
                            android.util.Log.e("DetailsScreen", "Error fetching seasons", e)
                        }
                    }
                    // Look up the TMDB show id by title
                    val title = infoDelegate.value?.title ?: ""
                    try {
                        val response = com.calveza.NetworkModule.tmdbApiService.searchMulti(com.calveza.TMDB_API_KEY, title)
                        val tv = response.results.firstOrNull { it.media_type == "tv" }
                        // With no "tv" result this writes null, replacing any earlier id.
                        tmdbShowIdDelegate.value = tv?.id
                        android.util.Log.d("DetailsScreen", "TMDB show id: ${tmdbShowIdDelegate.value} for title: $title")
                    } catch (e: Exception) {
                        android.util.Log.e("DetailsScreen", "Error searching TMDB for show id", e)
                    }
                }
            } catch (e: Exception) {
                android.util.Log.e("DetailsScreen", "Error fetching info", e)
                // Any failure before the tv branch, including the info fetch, surfaces here as the
                // error message.
                errorDelegate.value = e.localizedMessage
            }
        } finally {
            isLoadingDelegate.value = false
        }
    }
}
